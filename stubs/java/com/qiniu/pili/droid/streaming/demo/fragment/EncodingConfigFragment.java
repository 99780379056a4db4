// Plain stand-in for the Qiniu streaming sample's encoding settings page
// (com.qiniu.pili.droid.streaming.demo.fragment.EncodingConfigFragment), declared in the app's
// activity_main layout. A tiny view chooses video bitrate and frame rate; getIntent() carries them
// as extras for AVStreamingActivity.
package com.qiniu.pili.droid.streaming.demo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class EncodingConfigFragment extends Fragment {
    public static final String EXTRA_VIDEO_BITRATE_KBPS = "VIDEO_BITRATE_KBPS";
    public static final String EXTRA_VIDEO_FPS = "VIDEO_FPS";

    private static final int[] BITRATES_KBPS = {600, 1000, 1500};
    private static final int[] FPS = {15, 20, 30};

    private int bitrateKbps = 1000;
    private int fps = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addChoice(root, "码率 (kbps)", BITRATES_KBPS, bitrateKbps, v -> bitrateKbps = v);
        addChoice(root, "帧率 (fps)", FPS, fps, v -> fps = v);
        return root;
    }

    private interface IntSetter {
        void set(int value);
    }

    private static void addChoice(LinearLayout root, String label, int[] values, int current, IntSetter setter) {
        Context context = root.getContext();
        TextView title = new TextView(context);
        title.setText(label);
        root.addView(title);

        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) names[i] = String.valueOf(values[i]);
        Spinner spinner = new Spinner(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        for (int i = 0; i < values.length; i++) {
            if (values[i] == current) spinner.setSelection(i);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setter.set(values[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        root.addView(spinner);
    }

    /** The chosen settings as extras (for Intent.putExtras). */
    public Intent getIntent() {
        return new Intent()
                .putExtra(EXTRA_VIDEO_BITRATE_KBPS, bitrateKbps)
                .putExtra(EXTRA_VIDEO_FPS, fps);
    }
}
