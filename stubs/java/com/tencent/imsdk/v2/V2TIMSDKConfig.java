// Stand-in for the Tencent IM SDK configuration (com.tencent.imsdk.v2.V2TIMSDKConfig). The in-memory
// IM replacement has nothing to configure; callers only create it and hand it to TUIKit.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public V2TIMSDKConfig() {
    }
}
