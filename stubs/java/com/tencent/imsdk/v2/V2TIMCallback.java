// Stand-in for the Tencent IM SDK callback without a result (com.tencent.imsdk.v2.V2TIMCallback),
// written from its callers; the in-memory IM replacement calls it on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
