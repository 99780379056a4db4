// Stand-in for TUIKit's result callback (com.tencent.qcloud.tim.uikit.base.IUIKitCallBack), written
// from its implementations in the app (ImUtils.kt).
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
