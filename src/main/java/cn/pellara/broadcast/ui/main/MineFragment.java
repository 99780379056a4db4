/*
 * Shows the signed-in user's profile page. It fetches the user's record by mobile number, stores
 * it in CommonAppConfig and fills the header views. The user can pick, crop and upload a new
 * avatar or background image; the returned URL is sent as a profile update, and the record is then
 * fetched again. Below a collapsing app bar, a ViewPager holds two WorkFragment pages whose tabs
 * come from the adapter. State is shared through userBean, which only the initData callback
 * assigns and which setUi and onResume read, and through isInit, which onViewCreated sets after
 * starting the first fetch.
 */
package cn.pellara.broadcast.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.pellara.broadcast.ImagePickerGlideEngine;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.UploadFileBean;
import cn.pellara.broadcast.databinding.FragmentMineBinding;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.BindingAbsFragment;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.main.mine.FollowingAndFollowerActivity;
import cn.pellara.broadcast.ui.main.mine.SettActivity;
import cn.pellara.broadcast.ui.main.mine.UserInfoActivity;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.bean.UserBean;
import com.talrolix.commonlib.common.CommPagerAdapter;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.DateUtil;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.ImgLoadUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each image change is a chain of picker result, file upload and profile update, and it ends in a
 * fresh initData call so that setUi redraws from server data rather than from the local file.
 */
public class MineFragment extends BindingAbsFragment<FragmentMineBinding> {

    /**
     * setTabLayout fills this list and hands it to CommPagerAdapter. It is cleared first, so
     * rebuilding the tabs does not add duplicate pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until a fetch succeeds and its JSON parses. Both setUi and onResume treat null as
     * "nothing loaded yet".
     */
    private UserBean userBean;
    /**
     * Set true only after onViewCreated has bound the views and started the first fetch, so
     * onHiddenChanged never fetches into an unbound layout.
     */
    private boolean isInit;

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Zero start and end insets let the custom toolbar content run to both edges instead of
        // keeping the Toolbar's default start gap.
        binding.toolbar.setContentInsetsAbsolute(0, 0);
        setAppbarLayoutPercent();
        // Builds the pager before any user data arrives, because the pages depend only on the uid
        // held in CommonAppConfig.
        setTabLayout();
        binding.tvEditInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.forward(mContext);
            }
        });
        // The background picker opens only when all three permissions are granted, since
        // RxPermissions' request emits one combined Boolean. If any permission is refused, a toast
        // shows instead.
        binding.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // Picks one image from the gallery or camera, crops it at a
                                    // 2:1 starting ratio that free-style crop lets the user
                                    // change, and compresses it. Request code 100 must match case
                                    // 100 in onActivityResult, or the result is dropped by the
                                    // default branch.
                                    PictureSelector.create(MineFragment.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(1)
                                            .minSelectNum(0)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .previewVideo(false)
                                            .enablePreviewAudio(false)
                                            .isCamera(true)
                                            .enableCrop(true)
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
                                    ToastUtil.show("权限被拒绝");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        });
        // The avatar picker follows the same permission flow as the background picker and differs
        // only in the request code and crop ratio.
        binding.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // Request code CHOOSE_REQUEST must match the avatar branch in
                                    // onActivityResult. It differs from the background picker only
                                    // in this code and the 4:3 crop ratio.
                                    PictureSelector.create(MineFragment.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(1)
                                            .minSelectNum(0)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .previewVideo(false)
                                            .enablePreviewAudio(false)
                                            .isCamera(true)
                                            .enableCrop(true)
                                            .compress(true)
                                            .minimumCompressSize(110)
                                            .glideOverride(140, 140)
                                            .withAspectRatio(4, 3)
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
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ToastUtil.show("权限被拒绝");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        });
        // The fetch is asynchronous, so isInit is already true before its callback runs. isInit
        // marks that the views are ready, not that data has loaded.
        initData();
        isInit = true;
        // Despite the view's name, this opens SettActivity; nothing is signed out here.
        binding.tvLogout.setOnClickListener(v -> {
            SettActivity.forward(mContext);
        });
        binding.followings.setOnClickListener(v -> {
            // Following and followers open the same two-tab screen with the labels in the same
            // order. Only the start index differs: 0 shows the "关注" tab and 1 shows "粉丝". Friends
            // passes a single-tab list.
            FollowingAndFollowerActivity.forward(mContext, Arrays.asList("关注", "粉丝"), 0);
        });
        binding.followers.setOnClickListener(v -> {
            FollowingAndFollowerActivity.forward(mContext, Arrays.asList("关注", "粉丝"), 1);
        });
        binding.friends.setOnClickListener(v -> {
            FollowingAndFollowerActivity.forward(mContext, Collections.singletonList("朋友"), 0);
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses light status bar icons over the header image. titleBar(R.id.toolbar) keeps the
        // toolbar below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarEnable(false)
                .titleBar(R.id.toolbar)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes each time the fragment is shown again by a hide/show transaction, so counts
        // and images updated elsewhere appear. The isInit check skips calls made before
        // onViewCreated.
        if (isInit && !hidden) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume userBean is normally still null, so this avoids repeating the fetch
        // onViewCreated just started. Later resumes, such as returning from UserInfoActivity,
        // reload the profile.
        if (userBean != null) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK and is ignored, so the current
        // images stay.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // avatar picked
                case PictureConfig.CHOOSE_REQUEST:
                    // Reads the picked media from the result Intent. The compressed path is
                    // uploaded because compress(true) was set on the picker; with an empty list,
                    // nothing is uploaded.
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    if (localMedia.size() > 0) {
                        MainHttpUtil.uploadFile(localMedia.get(0).getCompressPath(), new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                Log.e("HHH", "onSuccess: " + info);
                                // A failed upload shows the server's message. The upload reply is a
                                // JSON array, and only the first file's URL is used. If the array
                                // is null or empty, no profile update is sent and nothing is shown
                                // to the user.
                                if (code != 0) {
                                    ToastUtil.show(msg);
                                    return;
                                }
                                List<UploadFileBean> list = JSON.parseArray(info, UploadFileBean.class);
                                if (list != null && list.size() > 0) {
                                    UploadFileBean uploadFileBean = list.get(0);
                                    String url = uploadFileBean.getUrl();
                                    Map<String, String> param = new HashMap<>();
                                    param.put("headImg", url);
                                    // Sends only the headImg field, so the other profile fields
                                    // are left as they are. On code 0 it refetches, and setUi then
                                    // loads the new avatar URL; any other code shows the server
                                    // message.
                                    MainHttpUtil.update(param, new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String info) {
                                            if (code == 0) {
                                                ToastUtil.show("修改成功");
                                                initData();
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
                    break;
                // background picked
                case 100:
                    // This branch mirrors the avatar branch step by step, except that the uploaded
                    // URL is saved under the bgImg key.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() > 0) {
                        MainHttpUtil.uploadFile(images.get(0).getCompressPath(), new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                Log.e("HHH", "onSuccess: " + info);
                                // A failed upload shows the server message and stops. An empty or
                                // null array from a successful upload ends the chain with no
                                // update and no message.
                                if (code != 0) {
                                    ToastUtil.show(msg);
                                    return;
                                }
                                List<UploadFileBean> list = JSON.parseArray(info, UploadFileBean.class);
                                if (list != null && list.size() > 0) {
                                    UploadFileBean uploadFileBean = list.get(0);
                                    String url = uploadFileBean.getUrl();
                                    Map<String, String> param = new HashMap<>();
                                    param.put("bgImg", url);
                                    // Updates only bgImg. Success triggers a refetch so ivBg
                                    // reloads from the stored URL rather than the local file.
                                    MainHttpUtil.update(param, new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String info) {
                                            if (code == 0) {
                                                ToastUtil.show("修改成功");
                                                initData();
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
                    break;
                default:
                    break;
            }
        }
    }

    private void initData() {
        // Looks the user up by the mobile number held in CommonAppConfig. mTag is passed with the
        // request, as with every other call here.
        MainHttpUtil.findUserInfo(CommonAppConfig.getInstance().getMobile(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // A success code with a null body counts as a failure, so the toast shows msg and
                // the views keep their old values.
                if (code == 0 && info != null) {
                    userBean = JSON.parseObject(info, UserBean.class);
                    // Stores both the parsed bean and the raw JSON globally, so other screens read
                    // the same freshly fetched profile.
                    CommonAppConfig.getInstance().setUserBean(userBean, info);
                    setUi();
                } else {
                    ToastUtil.show(msg);
                }
            }
        }, mTag);
    }

    private void setUi() {
        // Guards against callers such as a failed parse leaving userBean null. Without it, every
        // getter below would throw.
        if (userBean == null) return;
        // If a URL is empty or fails to load, the default avatar or cover resource is shown in its
        // place.
        ImgLoadUtil.displayWithError(mContext, userBean.getHeadImg(), binding.ivHead, R.mipmap.icon_default_header);
        ImgLoadUtil.displayWithError(mContext, userBean.getBgImg(), binding.ivBg, R.mipmap.icon_default_user_cover);
        binding.tvNickname.setText(userBean.getUserName());
        binding.tvTitle.setText(userBean.getUserName());
        // With a crmId of "10086", for example, the label reads "用户ID：10086".
        binding.tvId.setText(String.format("用户ID：%s", userBean.getCrmId()));
        // The shop row is shown only when shopUrl is non-empty. The click listener is set again on
        // every refresh and reads userBean when clicked, so it always opens the latest URL.
        if (TextUtils.isEmpty(userBean.getShopUrl())) {
            binding.lShop.setVisibility(View.GONE);
        } else {
            binding.lShop.setVisibility(View.VISIBLE);
            binding.tvShop.setText("我的商品橱窗");
            binding.tvShop.setOnClickListener(v -> {
                WebViewActivity.forward(mContext, userBean.getShopUrl());
            });
        }
        binding.tvSign.setText(userBean.getDescription());
        binding.tvCity.setText(userBean.getCity());
        String birthday = userBean.getBirthday();
        // The age shown is worked out from the birthday string by DateUtil.getAge rather than
        // stored in the profile.
        binding.tvAge.setText(DateUtil.getAge(birthday));
        // Each counter maps to one getter. tvFollowCount shows getMyLikeNum, and tvLikeCount shows
        // getMyVideoLikeNum.
        binding.tvLikeCount.setText(userBean.getMyVideoLikeNum());
        binding.tvFollowCount.setText(userBean.getMyLikeNum());
        binding.tvFansCount.setText(userBean.getMyFansNum());
        binding.tvFriendCount.setText(userBean.getMyFriendNum());
    }

    private void setTabLayout() {
        // These titles go to CommPagerAdapter, and setupWithViewPager rebuilds the tabs from the
        // adapter's page titles. The array's order must therefore match the order in which
        // fragments are added.
        String[] title = new String[]{"作品", "喜欢"};
        fragments.clear();
        // Both pages are WorkFragment instances, told apart only by the "type" argument, "myself"
        // or "faveriate". Each is keyed to the current uid.
        WorkFragment workFragment = new WorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "myself");
        bundle.putString("userId", CommonAppConfig.getInstance().getUid());
        workFragment.setArguments(bundle);
        fragments.add(workFragment);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("作品"));
        WorkFragment likedFragment = new WorkFragment();
        Bundle likedArgs = new Bundle();
        likedArgs.putString("type", "faveriate");
        likedArgs.putString("userId", CommonAppConfig.getInstance().getUid());
        likedFragment.setArguments(likedArgs);
        fragments.add(likedFragment);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("喜欢"));
        // getChildFragmentManager is used because the pages are nested inside this fragment. Their
        // lifecycle follows it.
        CommPagerAdapter adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, title);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void setAppbarLayoutPercent() {
        binding.appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction of the app bar collapsed so far. With a scroll range of 600, an
                // offset of -500 gives about 0.83, so the title appears; an offset of -480 gives
                // exactly 0.8, which is not above 0.8, so it stays hidden. A range of 0 with
                // offset 0 gives NaN, which fails the comparison and hides the title.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                if (percent > 0.8) {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.GONE);
                }
            }
        });
    }
}
