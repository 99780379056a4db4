// Stand-in for the Tencent IM SDK callback with a result (com.tencent.imsdk.v2.V2TIMValueCallback),
// written from its callers; the in-memory IM replacement calls it on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
