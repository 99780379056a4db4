/*
 * Hosts the app's main screen: a bottom tab bar that switches four lazily created fragments in one
 * container, plus a publish button that leads to video editing, short-video recording or live
 * streaming. main() looks up the views, caches icon data from the server, logs in to IM and
 * installs the tab and publish listeners. onResume then shows tab 0 once per fresh start or new
 * intent, as flagged by mFristLoad. Tab changes go through selectFragment, which tracks
 * curMainPage so a login redirect can restore the previous tab, and they post pause events to the
 * home and live fragments. Back presses go first to an optional listener, then need a second press
 * within two seconds to exit.
 */
package cn.pellara.broadcast;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pellara.broadcast.aliyun.LittleVideoParamConfig;
import cn.pellara.broadcast.event.PauseLiveEvent;
import cn.pellara.broadcast.event.PauseVideoEvent;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.share.ShareUtils;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.main.HomeFragment;
import cn.pellara.broadcast.ui.main.LivesFragment;
import cn.pellara.broadcast.ui.main.MessageFragment;
import cn.pellara.broadcast.ui.main.MineFragment;
import cn.pellara.broadcast.ui.main.mine.RealNameAuthActivity;
import cn.pellara.broadcast.ui.main.mine.RealNameFailAuthActivity;
import cn.pellara.broadcast.ui.main.mine.RealNameWatiAuthActivity;
import cn.pellara.broadcast.util.ImUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.svideo.base.beauty.api.constant.BeautySDKType;
import com.aliyun.svideo.editor.EditorMediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.MyApp;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.listener.ActivityOnBackPressedListener;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.SpUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.widget.TabButton;
import com.talrolix.commonlib.widget.TabButtonLayout;
import com.qiniu.pili.droid.streaming.demo.StreamingApplication;
import com.qiniu.pili.droid.streaming.demo.activity.AVStreamingActivity;
import com.qiniu.pili.droid.streaming.demo.fragment.CameraConfigFragment;
import com.qiniu.pili.droid.streaming.demo.fragment.EncodingConfigFragment;
import com.qiniu.pili.droid.streaming.demo.utils.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public class MainActivity extends AbsActivity {

    /**
     * Starts the main screen from the given context with a plain explicit intent, with no extras
     * or flags.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private FrameLayout container;
    private FrameLayout bottom;
    private TabButtonLayout tabGroup;
    private TabButton tabButton5;
    private ActivityOnBackPressedListener listener;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private LivesFragment livesFragment;
    private MineFragment mineFragment;
    /**
     * Index of the tab last shown by selectFragment. Index 2 is never stored here because
     * selectFragment returns early for it.
     */
    private int curMainPage;
    /**
     * True at creation and set again by onNewIntent. onResume consumes it to show tab 0 once, so
     * ordinary resumes keep the current tab.
     */
    private boolean mFristLoad=true;

    /**
     * Looked up from the layout in main(). Their intents supply the encoding and camera extras for
     * the live streaming screen.
     */
    CameraConfigFragment mCameraConfigFragment;
    EncodingConfigFragment mEncodingConfigFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    long mLastClickBackTime;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-running main() looks up the views, reinstalls the listeners and reloads data. The
        // flag makes the next onResume reset the screen to tab 0.
        mFristLoad = true;
        main();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFristLoad){
            mFristLoad = false;
            curMainPage = 0;
            selectFragment(0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Checks the clipboard through ShareUtils each time the window regains focus, for example
        // on returning from another app.
        if (hasFocus) {
            readClipboard();
        }
    }

    private void readClipboard() {
        ShareUtils.readClipboard(this);
    }

    @Override
    protected void main() {
        super.main();
        initView();
        initData();
        ImUtils.login();
        // Switches the visible fragment, then tells the home and live fragments whether their tab
        // is now active. Each event carries true only for its own index, 0 or 1, and false for
        // every other tab, including the middle button. The home event also carries the home
        // fragment's current index. An event is posted only once its fragment has been created.
        tabGroup.setOnItemSelectListener(new TabButtonLayout.OnItemSelectListener() {
            @Override
            public void onSelect(int index) {
                Log.e("HHH", "onSelect: " + index);
                selectFragment(index);
                if (index == 0) {
                    if (homeFragment != null) {
                        int currIndex = homeFragment.getCurrIndex();
                        EventBus.getDefault().post(new PauseVideoEvent(true, currIndex));
                    }
                } else {
                    if (homeFragment != null) {
                        int currIndex = homeFragment.getCurrIndex();
                        EventBus.getDefault().post(new PauseVideoEvent(false, currIndex));
                    }
                }
                if (index == 1) {
                    if (livesFragment != null) {
                        EventBus.getDefault().post(new PauseLiveEvent(true));
                    }
                } else {
                    if (livesFragment != null) {
                        EventBus.getDefault().post(new PauseLiveEvent(false));
                    }
                }
            }
        });

        // The encoding and camera config fragments are declared in the layout, so they are found
        // by id here rather than created. A live publish later reads their intents.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mEncodingConfigFragment = (EncodingConfigFragment) fragmentManager.findFragmentById(R.id.encoding_config_fragment);
        mCameraConfigFragment = (CameraConfigFragment) fragmentManager.findFragmentById(R.id.camera_config_fragment);
        StreamingApplication.s();

        // Publish flow: require a login, then camera, microphone and storage permissions, then a
        // chooser dialog whose type string picks the editor, the recorder or a live stream.
        findViewById(R.id.iv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonAppConfig.getInstance().isLogin()) {
                    LoginActivity.forward(mContext);
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
                rxPermissions
                        .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {

                                // RxPermissions emits true here only when all three requested
                                // permissions were granted.
                                if (granted) {
                                    DialogUtil.showPushDialog(mContext, new DialogUtil.OnPushListener() {
                                        @Override
                                        public void onPush(String type, Dialog dialog) {
                                            if (TextUtils.equals(type, "local_video")) {
                                                jumpToEditor();

                                            } else if (TextUtils.equals(type, "video")) {
                                                jumpToRecorder();

                                            } else if (TextUtils.equals(type, "live")) {

                                                // For a live stream the server first supplies a
                                                // publish URL. The streaming screen opens only on
                                                // code 0; on any other code the message is shown.
                                                MainHttpUtil.publishURL(new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, String data) {
                                                        if (code == 0) {
                                                            // The stream target is read from the rTMPPublishURL
                                                            // field of the JSON data.
                                                            JSONObject parseObject = JSON.parseObject(data);
                                                            Intent intent = new Intent(MainActivity.this, AVStreamingActivity.class);
                                                            intent.putExtra("PUBLISH_URL", parseObject.getString("rTMPPublishURL"));
                                                            intent.putExtra("TRANSFER_MODE_QUIC", true);

                                                            // putExtras copies each key of the fragment's intent
                                                            // into this one, and a later put replaces an earlier
                                                            // one with the same key. The order of these lines
                                                            // therefore decides which value wins, and the camera
                                                            // extras, added last, override all earlier ones.
                                                            intent.putExtras(mEncodingConfigFragment.getIntent());

                                                            intent.putExtra("AUDIO_CHANNEL_STEREO", false);
                                                            intent.putExtras(mCameraConfigFragment.getIntent());
                                                            startActivity(intent);

                                                        } else {
                                                            ToastUtil.show(msg);

                                                        }
                                                    }

                                                    @Override
                                                    public void onBusinessError(String code, String msg) {
                                                        // For this code the next screen depends on the
                                                        // user's stored real-name status. UNSUBMITTED and
                                                        // any unrecognised value open the submission screen,
                                                        // WAITING_REVIEW opens the waiting screen and REJECT
                                                        // opens the failure screen. The base handler runs
                                                        // afterwards for every error code.
                                                        if ("00100012".equals(code)) {//未实名认证
                                                            String isRealName = CommonAppConfig.getInstance().getUserBean().getIsRealName();
                                                            if (TextUtils.equals("UNSUBMITTED", isRealName)) {
                                                                RealNameAuthActivity.forward(mContext);
                                                            } else if (TextUtils.equals(isRealName, "WAITING_REVIEW")) {
                                                                RealNameWatiAuthActivity.forward(mContext);

                                                            } else if (TextUtils.equals("REJECT", isRealName)) {
                                                                RealNameFailAuthActivity.forward(mContext);

                                                            } else {
                                                                RealNameAuthActivity.forward(mContext);
                                                            }


                                                        }
                                                        super.onBusinessError(code, msg);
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

                                    });
                                } else {
                                    // Shown when any of the three permissions is refused; nothing
                                    // else happens.
                                    Util.showToast(MainActivity.this, "请授予相关权限!!!");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        });

            }
        });
    }

    /**
     * Shows the fragment for a tab index in the container: 0 home, 1 lives, 3 messages, 4 mine.
     * Each fragment is created and added with its tag on first use, and after that it is only
     * hidden or shown, so its state survives tab switches. Index 2 is the middle button and
     * changes nothing.
     */
    private void selectFragment(int index) {
        if (index == 2) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every visible fragment is hidden first, so only the selected one is shown when the
        // transaction commits.
        if (homeFragment != null && !homeFragment.isHidden()) {
            transaction.hide(homeFragment);
        }
        if (messageFragment != null && !messageFragment.isHidden()) {
            transaction.hide(messageFragment);
        }
        if (livesFragment != null && !livesFragment.isHidden()) {
            transaction.hide(livesFragment);
        }
        if (mineFragment != null && !mineFragment.isHidden()) {
            transaction.hide(mineFragment);
        }
        // Tabs 3 and 4 need a login. The guard opens the login screen, and returning before the
        // commit discards the hides queued above. The recursive call then shows curMainPage again
        // in a fresh transaction, and the tab bar is moved back to it. Example: on tab 1 a guest
        // taps 4, so tab 1 stays selected.
        if ((index == 4 || index == 3) && !CommonAppConfig.getInstance().isLogin()) {
            LoginActivity.forward(mContext);
            selectFragment(curMainPage);//恢复
            tabGroup.setCurPosition(curMainPage);
            return;
        }
        if (index == 0) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                transaction.add(R.id.container, homeFragment, "HomeFragment");
            }
            transaction.show(homeFragment);
        } else if (index == 1) {
            if (livesFragment == null) {
                livesFragment = new LivesFragment();
                transaction.add(R.id.container, livesFragment, "LivesFragment");
            }
            transaction.show(livesFragment);

        } else if (index == 2) {//中间按钮
        } else if (index == 3) {
            if (messageFragment == null) {
                messageFragment = new MessageFragment();
                transaction.add(R.id.container, messageFragment, "MessageFragment");
            }
            transaction.show(messageFragment);

        } else if (index == 4) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.container, mineFragment, "MineFragment");
            }
            transaction.show(mineFragment);

        }
        curMainPage = index;
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of this change not being kept in that saved state.
        transaction.commitAllowingStateLoss();
    }





    /**
     * Opens the media import editor with the same resolution mode, GOP, quality and codec that
     * jumpToRecorder uses.
     */
    final void jumpToEditor() {
        EditorMediaActivity.startImport(MainActivity.this,
                new AlivcEditInputParam.Builder().setResolutionMode(3)
                        .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                        .setGop(5)
                        .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                        .build());
    }

    /**
     * Opens the recorder. The durations are given as 15 * 1000 and 2 * 1000, that is 15000 and
     * 2000, and rendering uses the QUEEN beauty SDK type.
     */
    final void jumpToRecorder() {
        AlivcSvideoRecordActivity.startRecord(MainActivity.this,
                new AlivcRecordInputParam.Builder()
                        .setResolutionMode(3)
                        .setRatioMode(2)
                        .setMaxDuration(15 * 1000)
                        .setMinDuration(2 * 1000)
                        .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                        .setGop(5)
                        .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                        .setVideoRenderingMode(BeautySDKType.QUEEN)
                        .build());
    }

    private void initView() {
        container = findViewById(R.id.container);
        bottom = findViewById(R.id.bottom);
        tabGroup = findViewById(R.id.tab_group);
        tabButton5 = findViewById(R.id.tabButton5);
    }

    /**
     * Caches the raw icon data string under show_icon_info only when the server answers with code
     * 0. On any other code the value cached earlier stays.
     */
    private void initData() {
        MainHttpUtil.showIcons(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 0) {
                    SpUtil.getInstance().setStringValue("show_icon_info", data);
                }
            }
        });
    }

    /**
     * A child screen can register a listener here to handle back presses first. A later call
     * replaces the earlier listener.
     */
    public void setListener(ActivityOnBackPressedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        // When a listener is set and its onBack returns true, the press is consumed. Otherwise, as
        // with no listener, a double-press check runs. Example: a press at 10000 ms stores the
        // time and shows the toast. A press at 11500 ms falls within 2000 ms and exits, while one
        // at 12500 ms would only show the toast again and reset the time.
        if (listener != null) {
            if (!listener.onBack()) {
                long time = System.currentTimeMillis();
                if (time - mLastClickBackTime > 2000) {
                    mLastClickBackTime = time;
                    ToastUtil.show("再按一次退出应用");
                } else {
                    super.onBackPressed();
                    MyApp.finishAll();

                }
            }
        } else {
            long time = System.currentTimeMillis();
            if (time - mLastClickBackTime > 2000) {
                mLastClickBackTime = time;
                ToastUtil.show("再按一次退出应用");
            } else {
                super.onBackPressed();
                MyApp.finishAll();

            }
        }
    }
}
