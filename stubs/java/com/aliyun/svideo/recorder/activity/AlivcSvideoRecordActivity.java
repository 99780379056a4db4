// Plain stand-in for the Aliyun sample's recorder screen
// (com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity): no camera SDK here, so recording
// is choosing a video file (see VideoFileChooserActivity), which goes on to the app's publish screen.
package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.aliyun.svideo.base.VideoFileChooserActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

public class AlivcSvideoRecordActivity extends VideoFileChooserActivity {

    /**
     * param is ignored here; the sample's screen reads the recorder settings from it.
     */
    public static void startRecord(Context context, AlivcRecordInputParam param) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getButtonText() {
        return "录制";
    }
}
