/*
 * Overlay drawn over a playing video that binds one MyVideoBean.ContentBean to the author,
 * caption, city, like, follow, share and shop-cart controls and reacts to taps on them. Avatar,
 * comment and share taps are handed to an OnVideoControllerListener, while like, follow, more,
 * reward and shop-cart are handled here through MainHttpUtil calls, bottom sheets and activity
 * launches. setVideoData must run before any tap has an effect. Like and follow responses change
 * the bound bean in place and call setVideoData again to redraw, and release() cancels those two
 * requests through the shared mTag.
 */
package cn.pellara.broadcast.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.pellara.broadcast.AppConstant;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.Icon;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.event.VideoDeleteEvent;
import cn.pellara.broadcast.extensions.ContextExtensionsKt;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.video.VideoPermissionActivity;
import cn.pellara.broadcast.view.dialog.BottomSheet;
import cn.pellara.broadcast.view.dialog.CustomAlertDialog;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.http.HttpClient;
import com.talrolix.commonlib.util.DensityUtils;
import com.talrolix.commonlib.util.ImgLoadUtil;
import com.talrolix.commonlib.util.NumberUtil;
import com.talrolix.commonlib.util.SpUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ControllerView extends RelativeLayout implements View.OnClickListener {


    /**
     * Request tag given to the like and follow calls; release() cancels by this same tag, so both
     * must stay in step.
     */
    private String mTag = "ControllerView";
    private TextView tvNickname;
    private TextView tvContent;
    private ImageView ivHead;
    private ImageView ivLike;
    private TextView tvLikecount;
    private ImageView ivFocus;
    private ImageView ivComment;
    private TextView tvCommentCount;
    private ImageView ivShare;
    private TextView tvShareCount;
    private TextView tvCity;
    private ImageView ivReward;
    private TextView tvReward;
    private ImageView ivMore;
    private ImageView ivShopCar;
    private OnVideoControllerListener listener;

    /**
     * The bean bound by setVideoData; like and follow callbacks write their results into this same
     * object, so whoever holds the reference also sees the new like and follow state.
     */
    MyVideoBean.ContentBean videoData;

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating into this layout must come first, because initView looks up the children it
        // just added and the listeners below need them non-null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_controller, this);
        initView();

        ivHead.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        ivReward.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivShopCar.setOnClickListener(this);

        setRotateAnim();
    }

    /**
     * Binds every visible control from the bean and is also the redraw path after like and follow
     * succeed, so each branch sets visibility both ways rather than only hiding.
     */
    public void setVideoData(MyVideoBean.ContentBean videoData) {
        this.videoData = videoData;
        // The shop-cart icon appears only when a goods URL exists; tapping it opens that same URL
        // in WebViewActivity.
        if (TextUtils.isEmpty(videoData.getGoodsUrl())){
          ivShopCar.setVisibility(GONE);
        }else {
            ivShopCar.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(videoData.getCity())) {
            tvCity.setVisibility(GONE);
        }else {
            tvCity.setVisibility(VISIBLE);
            tvCity.setText(videoData.getCity());
        }
        tvNickname.setText("@" + videoData.getUserName());
        tvContent.setText(videoData.getVideoContent());
        tvLikecount.setText(videoData.getLikeNum());
        if (videoData.isMyLike()) {
            ivLike.setImageResource(R.mipmap.icon_video_like);
        } else {
            ivLike.setImageResource(R.mipmap.icon_video_like_n);
        }
        if (videoData.isAttention()) {
            ivFocus.setVisibility(GONE);
        }else{
            ivFocus.setVisibility(VISIBLE);
        }
        ImgLoadUtil.display(getContext(), videoData.getUserHeadImg(), ivHead);
        // The bound video belongs to the signed-in user when its user id equals the stored uid:
        // the owner gets the more menu (permission, delete, pin, save) and no share control,
        // everyone else the reverse.
        if (videoData.getUserId().equals(CommonAppConfig.getInstance().getUid())) {
            ivMore.setVisibility(VISIBLE);
            ivShare.setVisibility(GONE);
            tvShareCount.setVisibility(GONE);
        } else {
            ivMore.setVisibility(GONE);
            ivShare.setVisibility(VISIBLE);
            tvShareCount.setVisibility(VISIBLE);
        }

    }

    /**
     * Re-reads the follow flag on every focus change, so a follow recorded on the shared bean
     * while another window was in front shows up without a fresh setVideoData call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(videoData!=null){
            if (videoData.isAttention()) {
                ivFocus.setVisibility(GONE);
            }else{
                ivFocus.setVisibility(VISIBLE);
            }
        }
    }

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every tap, including the shop cart, is ignored until both setListener and setVideoData
        // have run.
        if (listener == null) return;
        if (videoData == null) return;
        // Comment, share and avatar taps are delegated to the listener; the remaining controls are
        // handled inside this view.
        switch (v.getId()) {
            case R.id.iv_comment:
                listener.onCommentClick(videoData);
                break;
            case R.id.iv_share:
                listener.onShareClick(videoData);
                break;
            case R.id.iv_head:
                listener.onHeadClick(videoData);
                break;
            case R.id.iv_more:
                showMoreDialog(v);
                break;
            case R.id.iv_reward:
                showRewardDialog(v);
                break;
            case R.id.iv_like:
                like();
                break;
            case R.id.iv_focus:
                focus();
                break;
            case R.id.iv_shop_car:
                //跳转webview
                WebViewActivity.forward(getContext(),videoData.getGoodsUrl());
                break;
        }
    }

    /**
     * Toggles the like on the server: it sends "liked" when the bean is not yet liked and
     * "disliked" when it is, and a signed-out user is sent to LoginActivity with no request made.
     */
    public void like() {
        if (videoData == null) return;
        if (!CommonAppConfig.getInstance().isLogin()){
            LoginActivity.forward(getContext());
            return;
        }
        // Disabling the icon until onFinish stops a second tap from sending a duplicate toggle
        // while the first request is pending.
        ivLike.setEnabled(false);
        if(!videoData.isMyLike()){
            MainHttpUtil.likeVideo(videoData.getId(), "liked", new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    // Only code 0 changes state: the flag flips to true, the count goes through
                    // NumberUtil, and setVideoData redraws the icon and count; any other code just
                    // shows the server message.
                    if (code == 0) {
                      videoData.setMyLike(true);
                      videoData.setLikeNum(NumberUtil.numberJia(videoData.getLikeNum()));
                      setVideoData(videoData);
                    } else {
                        ToastUtil.show(msg);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    ivLike.setEnabled(true);
                }
            }, mTag);
        } else{
            // Mirror of the branch above for removing a like, flipping the flag back to false.
            MainHttpUtil.likeVideo(videoData.getId(), "disliked", new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    if (code == 0) {
                        videoData.setMyLike(false);
                        videoData.setLikeNum(NumberUtil.numberJian(videoData.getLikeNum()));
                        setVideoData(videoData);
                    } else {
                        ToastUtil.show(msg);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    ivLike.setEnabled(true);
                }
            }, mTag);
        }
    }

    /**
     * Follows the video's author via saveFans with the author's user id; like like(), it requires
     * login and keeps the button disabled while the request runs.
     */
    public void focus() {
        if (videoData == null) return;
        if (!CommonAppConfig.getInstance().isLogin()){
            LoginActivity.forward(getContext());
            return;
        }
        ivFocus.setEnabled(false);

        MainHttpUtil.saveFans(videoData.getUserId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 0) {
                    // Status rewrite on success: a current value of "2" becomes "3", and anything
                    // else, including null, becomes "1".
                    if("2".equals(videoData.getStatus())){
                        videoData.setStatus("3");
                    } else{
                        videoData.setStatus("1");
                    }
                    // The new status is also stored in the app-wide map from
                    // AppConstant.getFollowStates(), keyed by the author's user id.
                    AppConstant.getFollowStates().put(videoData.getUserId(), videoData.getStatus());
                    setVideoData(videoData);
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ivFocus.setEnabled(true);
            }
        }, mTag);

    }

    private void setRotateAnim() {
    }

    private void initView() {
        tvNickname = findViewById(R.id.tv_nickname);
        tvContent = findViewById(R.id.tv_content);
        ivHead = findViewById(R.id.iv_head);
        ivFocus = findViewById(R.id.iv_focus);
        ivLike = findViewById(R.id.iv_like);
        tvLikecount = findViewById(R.id.tv_likecount);
        ivComment = findViewById(R.id.iv_comment);
        tvCommentCount = findViewById(R.id.tv_comment_count);
        ivShare = findViewById(R.id.iv_share);
        tvShareCount = findViewById(R.id.iv_share_count);
        ivReward = findViewById(R.id.iv_reward);
        tvReward = findViewById(R.id.tv_reward);
        ivMore = findViewById(R.id.iv_more);
        tvCity = findViewById(R.id.tv_city);
        ivShopCar = findViewById(R.id.iv_shop_car);

        // The reward icon and label are made visible only when the stored show_icon_info JSON is
        // present and parses to an Icon whose isReward is true; otherwise they keep the visibility
        // set in the layout.
        String iconInfo = SpUtil.getInstance().getStringValue("show_icon_info");
        if (!TextUtils.isEmpty(iconInfo)) {
            Icon icon = JSON.parseObject(iconInfo, Icon.class);
            if (icon.isReward()) {
                ivReward.setVisibility(VISIBLE);
                tvReward.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Cancels pending requests tagged with mTag, that is the like and follow calls; delete, pin
     * and download requests pass a different tag and are not touched.
     */
    public void release() {
        HttpClient.getInstance().cancel(mTag);
    }


    /**
     * Builds the owner's more-options bottom sheet from include_video_more and wires its five
     * rows: permission settings, delete, pin, save to device and cancel. The sheet is shown last,
     * after every handler is attached.
     */
    private void showMoreDialog(View anchor) {
        BottomSheet bottomSheet = new BottomSheet();
        bottomSheet.setTitle("更多");
        View view = LayoutInflater.from(anchor.getContext()).inflate(R.layout.include_video_more, null);
        bottomSheet.setContentView(view);
        view.findViewById(R.id.permission).setOnClickListener(v -> {
            // The sheet is dismissed before opening VideoPermissionActivity with the video id and
            // its current administration setting.
            bottomSheet.dismiss();
            VideoPermissionActivity.forward(getContext(), videoData.getId(), videoData.getVideoAdministration());
        });
        view.findViewById(R.id.delete).setOnClickListener(v -> {

            // Delete first asks for confirmation in a CustomAlertDialog whose body is this
            // centered 16sp text, with 16dp of vertical padding converted to pixels.
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setTextColor(Color.BLACK);
            int padding = DensityUtils.dip2px(getContext(),16);
            textView.setPadding(0,padding,0,padding);
            textView.setText("确定是否删除该视频");
            CustomAlertDialog deleteDialog = new CustomAlertDialog.Builder().setContext(getContext())
                    .setContentView(textView)
                    .setLeftText("取消")
                    .setRightText("删除")
                    .setOnDialogClickListener(new CustomAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(CustomAlertDialog dialog) {
                            dialog.dismiss();
                            // Only a true result dismisses the more sheet and posts
                            // VideoDeleteEvent with the video id on the default EventBus for
                            // subscribers to drop the video; the confirm dialog is already closed
                            // before the request starts.
                            MainHttpUtil.deleteVideo(videoData.getId(), new HttpCallbackV2<Boolean>() {
                                @Override
                                public void onSuccess(String msg, Boolean data) {
                                    if (data) {
                                        bottomSheet.dismiss();
                                        EventBus.getDefault().post(new VideoDeleteEvent(videoData.getId()));
                                    }
                                }
                            }, "");
                        }
                    }).create();
            // Neither the back key nor an outside touch closes the confirmation, so it ends only
            // through one of its two buttons.
            deleteDialog.setCancelable(false);
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.show();


        });
        // Pin request; on a true result a success toast is shown and the sheet closes, otherwise
        // the sheet stays open.
        view.findViewById(R.id.top).setOnClickListener(v -> MainHttpUtil.topVideo(videoData.getId(), new HttpCallbackV2<Boolean>() {
            @Override
            public void onSuccess(String msg, Boolean data) {
                if (data) {
                    ToastUtil.show("置顶成功");
                    bottomSheet.dismiss();
                }
            }
        }, ""));

        view.findViewById(R.id.save).setOnClickListener(v -> {
            // RxPermissions is built on a FragmentActivity, so the context is resolved to its
            // activity first and the save does nothing when none is found.
            FragmentActivity activity = (FragmentActivity) ContextExtensionsKt.getActivity(getContext());
            if (activity==null){
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // Granted: the sheet closes and the video URL is downloaded into a
                            // folder under the public DCIM directory. Denied: a toast is shown and
                            // the sheet stays open.
                            if (aBoolean) {
                                bottomSheet.dismiss();
                                String localVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/tuojin/video/";
                                MainHttpUtil.download(videoData.getVideoUrl(), localVideoPath, "");
                            } else {
                                ToastUtil.show("没有存储权限");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        });

        view.findViewById(R.id.cancel).setOnClickListener(v -> bottomSheet.dismiss());
        bottomSheet.show(anchor.getContext());

    }

    /**
     * Opens a bottom sheet whose body is the include_unimplemented layout, with no click handlers
     * attached.
     */
    private void showRewardDialog(View anchor) {
        BottomSheet bottomSheet = new BottomSheet();
        bottomSheet.setTitle("打赏");
        View view = LayoutInflater.from(anchor.getContext()).inflate(R.layout.include_unimplemented, null);
        bottomSheet.setContentView(view);
        bottomSheet.show(anchor.getContext());
    }
}
