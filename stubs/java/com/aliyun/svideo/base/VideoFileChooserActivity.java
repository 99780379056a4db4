// Shared part of the stand-ins for the Aliyun sample's recorder and editor screens
// (com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity, com.aliyun.svideo.editor.EditorMediaActivity).
// The real screens drive a native camera/editor SDK; here "recording" or "importing" means choosing
// a video file: one button asks the system for a video (ACTION_GET_CONTENT, "video/*"), the chosen
// content is copied into the app's cache dir, and its path is handed to the app's publish screen
// (extra "video_path"). Then the screen finishes.
package com.aliyun.svideo.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class VideoFileChooserActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEO_PATH = "video_path";
    /** Written in the app (src/main/java); named here so this stand-in compiles without it. */
    private static final String PUBLISH_ACTIVITY = "cn.pellara.broadcast.aliyun.PublishActivity";

    private ActivityResultLauncher<String> chooser;
    private Button button;

    /** The word on the screen's button. */
    protected abstract String getButtonText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chooser = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onVideoChosen);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        button = new Button(this);
        button.setText(getButtonText());
        button.setOnClickListener(v -> chooser.launch("video/*"));
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void onVideoChosen(Uri uri) {
        if (uri == null) return; // nothing chosen: stay, the user may try again or go back
        button.setEnabled(false);
        new Thread(() -> {
            String path;
            try {
                path = copyToCache(uri).getAbsolutePath();
            } catch (IOException | RuntimeException e) {
                path = null;
            }
            final String result = path;
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;
                button.setEnabled(true);
                if (result == null) {
                    Toast.makeText(this, "视频读取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent().setClassName(this, PUBLISH_ACTIVITY)
                        .putExtra(EXTRA_VIDEO_PATH, result));
                finish();
            });
        }, "video-copy").start();
    }

    private File copyToCache(Uri uri) throws IOException {
        String ext = null;
        try {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        } catch (RuntimeException ignored) {
            // No type from the provider: the default extension is used.
        }
        File dir = new File(getCacheDir(), "videos");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, "video_" + System.currentTimeMillis() + "." + (ext != null ? ext : "mp4"));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        } catch (IOException e) {
            out.delete();
            throw e;
        }
        return out;
    }
}
