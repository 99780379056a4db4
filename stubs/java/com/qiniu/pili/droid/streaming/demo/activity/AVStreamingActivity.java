// Plain stand-in for the Qiniu streaming sample's publishing screen
// (com.qiniu.pili.droid.streaming.demo.activity.AVStreamingActivity). Camera capture and RTMP
// streaming need the native SDK and a device, so nothing is streamed: the screen shows the
// PUBLISH_URL it was given and the other extras (camera and encoding settings).
package com.qiniu.pili.droid.streaming.demo.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AVStreamingActivity extends AppCompatActivity {
    public static final String EXTRA_PUBLISH_URL = "PUBLISH_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        text.append("推流地址: ").append(getIntent().getStringExtra(EXTRA_PUBLISH_URL)).append('\n');
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            List<String> keys = new ArrayList<>(extras.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (EXTRA_PUBLISH_URL.equals(key)) continue;
                text.append('\n').append(key).append(" = ").append(extras.get(key));
            }
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(this);
        view.setPadding(pad, pad, pad, pad);
        view.setTextIsSelectable(true);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
