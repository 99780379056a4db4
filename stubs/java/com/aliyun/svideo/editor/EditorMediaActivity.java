// Plain stand-in for the Aliyun sample's media import/editor screen
// (com.aliyun.svideo.editor.EditorMediaActivity): no editor SDK here, so importing is choosing a
// video file (see VideoFileChooserActivity), which goes on to the app's publish screen unedited.
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.aliyun.svideo.base.VideoFileChooserActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;

public class EditorMediaActivity extends VideoFileChooserActivity {

    /**
     * param is ignored here; the sample's screen reads the editor settings from it.
     */
    public static void startImport(Context context, AlivcEditInputParam param) {
        Intent intent = new Intent(context, EditorMediaActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getButtonText() {
        return "导入";
    }
}
