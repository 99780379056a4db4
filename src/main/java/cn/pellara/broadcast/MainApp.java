/*
 * Sets up the app's SDKs in onCreate, one after another, once the MyApp base setup has run. The
 * order is the streaming helper, the HTTP client, the downloader and its private service,
 * AlivcSdkCore with debug logging, TUIKit with default config objects, and last the share API
 * registration. All of this runs on the main thread before any activity is created.
 */
package cn.pellara.broadcast;

import android.os.Environment;

import cn.pellara.broadcast.share.ShareUtils;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.downloader.DownloaderManager;
import com.aliyun.sys.AlivcSdkCore;
import com.talrolix.commonlib.MyApp;
import com.qiniu.pili.droid.streaming.demo.StreamingApplication;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class MainApp extends MyApp {

    // Tencent IM SDKAppID (placeholder)
    private static final int TIM_SDK_APP_ID = 0;

    @Override
    public void onCreate() {
        // The base class runs first so that its setup is complete before any SDK gets this
        // context.
        super.onCreate();
        new StreamingApplication().init(this);
        initHttp();
        initDownLoader();
        AlivcSdkCore.register(getApplicationContext());
        //这里是可以设置日志级别的。
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
        // The shared config object gets fresh default SDK, face and general configs before
        // TUIKit.init reads it.
        final TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(this, TIM_SDK_APP_ID, configs);
        registerWechat();
    }

    private void registerWechat(){
        // 将该app注册到微信
        ShareUtils.createWeChatApi(this).registerApp("");
    }
    private void initHttp() {
        QupaiHttpFinal.getInstance().initOkHttpFinal();
    }

    private void initDownLoader() {
        // PrivateService takes the path of encryptedApp.dat under an aliyun folder at the external
        // storage root. It is set up before DownloaderManager is.
        PrivateService.initService(this, Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/aliyun/encryptedApp.dat");
        DownloaderManager.getInstance().init(this);
    }

}
