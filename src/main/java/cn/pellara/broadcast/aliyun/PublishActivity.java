/*
 * Runs the publish as two requests, upload then save, both tagged with mTag. The publishing flag
 * is set by showProgress and cleared by hideProgress. It blocks a second tap while either request
 * runs. Every ending other than a successful save calls hideProgress so the user can try again;
 * this covers a non-zero code, an empty upload answer, a business error and a network error. Only
 * a successful save finishes the activity.
 */
package cn.pellara.broadcast.aliyun;

import android.text.TextUtils;
import android.view.View;

import cn.pellara.broadcast.bean.UploadFileBean;
import cn.pellara.broadcast.databinding.ActivityAlivcEditorPublishBinding;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.BindingAbsActivity;
import cn.pellara.broadcast.ui.account.LoginActivity;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.ImgLoadUtil;
import com.talrolix.commonlib.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Publish screen opened by the recorder / editor with the finished video under "video_path".
 * Shows the video's first frame and a description box; the action bar publishes: the file is
 * uploaded, then the returned url is saved with the description.
 */
public class PublishActivity extends BindingAbsActivity<ActivityAlivcEditorPublishBinding> {

    private String videoPath;
    private boolean publishing;

    @Override
    protected void main() {
        super.main();
        // Without a path there is nothing to show or upload, so the screen closes at once.
        videoPath = getIntent().getStringExtra("video_path");
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtil.show("视频不存在");
            finish();
            return;
        }
        // Both progress views start hidden; showProgress reveals them for each step.
        binding.composeProgressView.setVisibility(View.GONE);
        binding.publishProgress.setVisibility(View.GONE);
        // saveVideo sends no cover, the server picks it, so there is nothing to choose here.
        binding.publishCoverSelect.setVisibility(View.GONE);
        // Glide decodes a frame of a local video file.
        ImgLoadUtil.display(mContext, new File(videoPath), binding.publishCoverImage);
        binding.actionBar.setOnClickListener(v -> publish());
    }

    private void publish() {
        if (publishing) {
            return;
        }
        // A guest is sent to login instead, and the flag is untouched, so they can tap again after
        // returning.
        if (!CommonAppConfig.getInstance().isLogin()) {
            LoginActivity.forward(mContext);
            return;
        }
        // Read now and carried into save, so edits after the tap cannot change what is published;
        // showProgress also disables the box.
        final String description = binding.publishDesc.getText().toString().trim();
        showProgress("上传中...");
        MainHttpUtil.uploadVideo(videoPath, new StepCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // A non-zero code is a refusal reported inside a success reply.
                if (code != 0) {
                    ToastUtil.show(msg);
                    hideProgress();
                    return;
                }
                // The reply is an array of uploaded files; the first url is the video.
                List<UploadFileBean> list = JSON.parseArray(info, UploadFileBean.class);
                if (list == null || list.isEmpty() || TextUtils.isEmpty(list.get(0).getUrl())) {
                    ToastUtil.show("上传失败");
                    hideProgress();
                    return;
                }
                // publishing stays true, so the save follows with no gap in which a second tap
                // could start another upload.
                save(list.get(0).getUrl(), description);
            }

        }, mTag);
    }

    private void save(String videoUrl, String description) {
        // Only the label changes; the upload step has already shown the views.
        showProgress("发布中...");
        MainHttpUtil.saveVideo(videoUrl, description, new StepCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 0) {
                    ToastUtil.show("发布成功");
                    // Finishes without hideProgress: publishing stays true, so no second publish
                    // starts while the screen closes.
                    finish();
                } else {
                    ToastUtil.show(msg);
                    hideProgress();
                }
            }

        }, mTag);
    }

    /** A step of the publish: a refused or failed request ends the progress. */
    private abstract class StepCallback extends HttpCallback {
        @Override
        public void onBusinessError(String code, String msg) {
            super.onBusinessError(code, msg);
            hideProgress();
        }

        @Override
        public void onError() {
            super.onError();
            hideProgress();
        }
    }

    /**
     * Sets publishing and locks the description box; every path that does not finish the screen
     * pairs this with hideProgress.
     */
    private void showProgress(String text) {
        publishing = true;
        binding.composeProgressText.setText(text);
        binding.composeProgressView.setVisibility(View.VISIBLE);
        binding.publishProgress.setIndeterminate(true);
        binding.publishProgress.setVisibility(View.VISIBLE);
        binding.publishDesc.setEnabled(false);
    }

    /**
     * Clearing publishing is what lets publish run again.
     */
    private void hideProgress() {
        publishing = false;
        binding.composeProgressView.setVisibility(View.GONE);
        binding.publishProgress.setVisibility(View.GONE);
        binding.publishDesc.setEnabled(true);
    }
}
