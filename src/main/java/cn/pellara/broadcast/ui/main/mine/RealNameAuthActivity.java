/*
 * Collects a real name, an ID number and two ID-card photos, uploads each photo as soon as it is
 * picked, then submits everything in one request. Tapping either image opens a camera-or-gallery
 * dialog and launches PictureSelector with request code 100 for ivZm or 101 for ivBm.
 * onActivityResult uses that code to route the picked file to the matching upload, and stores the
 * returned UploadFileBean in urlZm or urlBm while showing it in the same image view. The title
 * bar's right-hand text is the submit action: it only calls saveUserRealName once both beans
 * exist. On success it posts RealNameEvent and finishes.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pellara.broadcast.ImagePickerGlideEngine;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.UploadFileBean;
import cn.pellara.broadcast.event.RealNameEvent;
import cn.pellara.broadcast.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.ImgLoadUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RealNameAuthActivity extends AbsActivity {
    /**
     * Starts the form from any Context with no extras, so it always opens empty and holds no
     * earlier submission.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, RealNameAuthActivity.class);
        context.startActivity(intent);
    }
    private TextView rightTitle;
    private EditText editName, editIdcard;
    /**
     * Tappable image slots; each one opens the picker and, after a successful upload, displays the
     * uploaded image from its server URL.
     */
    private ImageView ivZm, ivBm;
    /**
     * Results of the two photo uploads. Each stays null until an upload response contains at least
     * one item, and the submit handler refuses to send while either is null; urlZm is the one the
     * check calls the ID card front.
     */
    private UploadFileBean urlZm, urlBm;

    @Override
    protected void main() {
        super.main();
        // initView must run first: every listener below is attached to a view it looks up, and
        // those fields are null until then.
        initView();
        setTitle("实名认证");
        // Makes the title bar's right-hand text visible and turns it into the submit button for
        // the whole form.
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("提交");
        rightTitle.setOnClickListener(v -> {
            // Trimmed so that input made only of spaces counts as empty in the checks below.
            String name = editName.getText().toString().trim();
            String idcard = editIdcard.getText().toString().trim();

            // The checks run in a fixed order (name, ID number, first photo, second photo) and
            // return at the first missing item, so the user sees one toast at a time.
            if (TextUtils.isEmpty(name)){
                ToastUtil.show("请填写姓名");
                return;
            }
            if (TextUtils.isEmpty(idcard)){
                ToastUtil.show("请填写身份证");
                return;
            }
            if (urlZm==null){
                ToastUtil.show("请上传身份证正面");
                return;
            }

            if (urlBm==null){
                ToastUtil.show("请上传身份证背面");
                return;
            }

            // The order of this list is what the server receives: the image from ivZm first, then
            // the one from ivBm.
            ArrayList<String> list = new ArrayList<>();
            list.add(urlZm.getUrl());
            list.add(urlBm.getUrl());

            // The two overrides in this callback return true from showLoadingDialog and supply a
            // DialogUtil loading dialog, which asks the HTTP layer to show that dialog while the
            // request runs.
            MainHttpUtil.saveUserRealName(name, idcard, list, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    // Only code 0 counts as success. Any other code shows the server's message and
                    // leaves the screen open with the entered data, so the user can submit again.
                    if (code == 0) {
                        ToastUtil.show("提交成功");
                        // Posted before finish so that subscribers such as
                        // RealNameFailAuthActivity, which can open this form, close as well.
                        EventBus.getDefault().post(new RealNameEvent());
                        finish();
                    } else {
                        ToastUtil.show(msg);
                    }
                }

                @Override
                public Dialog createLoadingDialog() {
                    return DialogUtil.loadingDialog(mContext);
                }

                @Override
                public boolean showLoadingDialog() {
                    return true;
                }
            }, mTag);
        });
        // The dialog reports the chosen source as a type string: "1" opens the camera, and any
        // other value opens the gallery. Both branches use request code 100, which
        // onActivityResult maps back to ivZm and urlZm.
        ivZm.setOnClickListener(v -> {
            DialogUtil.showREalPhotoSelectDialog(this, new DialogUtil.OnDialogActionListener() {
                @Override
                public void onSure(String type, Dialog dialog) {
                    if (type.equals("1")) {
                        // The camera and gallery builders share the same settings: one image,
                        // compression with a minimum size of 110, and cropping off. A change made
                        // to one branch but not the other makes camera and gallery results differ.
                        PictureSelector.create(RealNameAuthActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(0)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false)
                                .isCamera(false)
                                .enableCrop(false)
                                .compress(true)
                                .minimumCompressSize(110)
                                .glideOverride(140, 140)
                                .withAspectRatio(2, 1)
                                .hideBottomControls(true)
                                .isGif(false)
                                .freeStyleCropEnabled(true)
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .cropCompressQuality(70)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                .imageEngine(ImagePickerGlideEngine.createGlideEngine())
                                .forResult(100);
                    } else {
                        PictureSelector.create(RealNameAuthActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(0)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false) // 是否播放音频
                                .isCamera(false)
                                .enableCrop(false)//是否裁剪
                                .compress(true)
                                .minimumCompressSize(110)
                                .glideOverride(140, 140)
                                .withAspectRatio(2, 1)
                                .hideBottomControls(true) // 是否显示裁剪旋转座位
                                .isGif(false)
                                .freeStyleCropEnabled(true) // 自由裁剪
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .cropCompressQuality(70)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                .imageEngine(ImagePickerGlideEngine.createGlideEngine())
                                .forResult(100);
                    }
                }
            });
        });
        // Same flow as the first image, but both branches use request code 101, so the result
        // lands in ivBm and urlBm.
        ivBm.setOnClickListener(v -> {
            DialogUtil.showREalPhotoSelectDialog(this, new DialogUtil.OnDialogActionListener() {
                @Override
                public void onSure(String type, Dialog dialog) {
                    if (type.equals("1")) {
                        PictureSelector.create(RealNameAuthActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(0)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false)
                                .isCamera(false)
                                .enableCrop(false)
                                .compress(true)
                                .minimumCompressSize(110)
                                .glideOverride(140, 140)
                                .withAspectRatio(2, 1)
                                .hideBottomControls(true)
                                .isGif(false)
                                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .cropCompressQuality(70)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                .imageEngine(ImagePickerGlideEngine.createGlideEngine())
                                .forResult(101);
                    } else {
                        PictureSelector.create(RealNameAuthActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(0)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false) // 是否播放音频
                                .isCamera(false)
                                .enableCrop(false)//是否裁剪
                                .compress(true)
                                .minimumCompressSize(110)
                                .glideOverride(140, 140)
                                .withAspectRatio(2, 1)
                                .hideBottomControls(true) // 是否显示裁剪旋转座位
                                .isGif(false)
                                .freeStyleCropEnabled(true) // 自由裁剪
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .cropCompressQuality(70)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                .imageEngine(ImagePickerGlideEngine.createGlideEngine())
                                .forResult(101);
                    }
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for one of the two codes is handled. A cancelled picker changes
        // nothing, so any earlier upload for that slot is kept.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // In single-selection mode the first entry is the chosen image, and getRealPath gives
            // the local file path that uploadFile sends.
            String path = selectList.get(0).getRealPath();

            MainHttpUtil.uploadFile(path, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    Log.e("HHH", "onSuccess: " + info);
                    // The response info is parsed as a JSON array and only its first
                    // UploadFileBean is used. If parsing gives null or an empty list, the image
                    // and urlZm stay as they were, so submit still blocks when no earlier upload
                    // exists.
                    List<UploadFileBean> list = JSON.parseArray(info, UploadFileBean.class);
                    if (list != null && list.size() > 0) {
                        UploadFileBean uploadFileBean = list.get(0);
                        String url = uploadFileBean.getUrl();
                        ImgLoadUtil.display(mContext, url, ivZm);
                        // Set only after a non-empty response; picking again later overwrites it
                        // with the newer upload.
                        urlZm = uploadFileBean;
                    }
                }

                @Override
                public Dialog createLoadingDialog() {
                    return DialogUtil.loadingDialog(mContext);
                }

                @Override
                public boolean showLoadingDialog() {
                    return true;
                }
            }, mTag);

        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Same handling as code 100, but it writes ivBm and urlBm.
            String path = selectList.get(0).getRealPath();

            MainHttpUtil.uploadFile(path, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    Log.e("HHH", "onSuccess: " + info);
                    List<UploadFileBean> list = JSON.parseArray(info, UploadFileBean.class);
                    if (list != null && list.size() > 0) {
                        UploadFileBean uploadFileBean = list.get(0);
                        String url = uploadFileBean.getUrl();
                        ImgLoadUtil.display(mContext, url, ivBm);
                        urlBm = uploadFileBean;
                    }
                }

                @Override
                public Dialog createLoadingDialog() {
                    return DialogUtil.loadingDialog(mContext);
                }

                @Override
                public boolean showLoadingDialog() {
                    return true;
                }
            }, mTag);

        }

    }

    /**
     * Binds the five views that main() uses. The ids must exist in the layout returned by
     * getLayoutId, which the base class is expected to inflate before main() runs.
     */
    private void initView() {
        editName = findViewById(R.id.edit_name);
        editIdcard = findViewById(R.id.edit_idcard);
        ivZm = findViewById(R.id.iv_zm);
        ivBm = findViewById(R.id.iv_bm);
        rightTitle = findViewById(R.id.rightTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }


}
