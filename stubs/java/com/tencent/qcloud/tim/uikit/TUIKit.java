// Stand-in for TUIKit's entry point (com.tencent.qcloud.tim.uikit.TUIKit), written from its callers.
// Login and logout go to the in-memory IM SDK replacement (com.tencent.imsdk.v2.V2TIMManager).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static final String MODULE = "TUIKit";
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private static Context appContext;
    private static int sdkAppId;

    private TUIKit() {
    }

    /**
     * Unlike TUIKit's init, which also initializes the IM SDK with the app id, this stub only
     * keeps the application context and the app id and copies the given configs into CONFIGS.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sdkAppId = sdkAppID;
        if (configs != null && configs != CONFIGS) {
            CONFIGS.setSdkConfig(configs.getSdkConfig());
            CONFIGS.setCustomFaceConfig(configs.getCustomFaceConfig());
            CONFIGS.setGeneralConfig(configs.getGeneralConfig());
        }
    }

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, wrap(callback));
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(wrap(callback));
    }

    private static V2TIMCallback wrap(IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        };
    }
}
