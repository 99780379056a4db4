// Stand-in for OkGo 3 (com.lzy.okgo), which the registry does not serve: the request callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Callback of Request.execute. convertResponse runs on the network thread and turns the raw
 * OkHttp response into T; every other method runs on the Android main thread, in the order
 * onStart, then onSuccess or onError, then onFinish.
 */
public abstract class AbsCallback<T> {

    /**
     * Reads the body of a response whose status was accepted. A thrown error is delivered to
     * onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
