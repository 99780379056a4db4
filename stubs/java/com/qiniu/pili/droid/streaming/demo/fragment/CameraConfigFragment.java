// Plain stand-in for the Qiniu streaming sample's camera settings page
// (com.qiniu.pili.droid.streaming.demo.fragment.CameraConfigFragment), declared in the app's
// activity_main layout. A tiny view chooses the camera facing and resolution; getIntent() carries
// them as extras for AVStreamingActivity.
package com.qiniu.pili.droid.streaming.demo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CameraConfigFragment extends Fragment {
    public static final String EXTRA_CAMERA_FACING = "CAMERA_FACING";
    public static final String EXTRA_CAMERA_RESOLUTION = "CAMERA_RESOLUTION";
    public static final String FACING_FRONT = "FRONT";
    public static final String FACING_BACK = "BACK";

    private static final String[] RESOLUTIONS = {"480P", "720P", "1080P"};

    private boolean frontFacing = true;
    private String resolution = "720P";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        CheckBox front = new CheckBox(inflater.getContext());
        front.setText("前置摄像头");
        front.setChecked(frontFacing);
        front.setOnCheckedChangeListener((b, checked) -> frontFacing = checked);
        root.addView(front);

        Spinner spinner = new Spinner(inflater.getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_spinner_item, RESOLUTIONS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        for (int i = 0; i < RESOLUTIONS.length; i++) {
            if (RESOLUTIONS[i].equals(resolution)) spinner.setSelection(i);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                resolution = RESOLUTIONS[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        root.addView(spinner);
        return root;
    }

    /** The chosen settings as extras (for Intent.putExtras). */
    public Intent getIntent() {
        return new Intent()
                .putExtra(EXTRA_CAMERA_FACING, frontFacing ? FACING_FRONT : FACING_BACK)
                .putExtra(EXTRA_CAMERA_RESOLUTION, resolution);
    }
}
