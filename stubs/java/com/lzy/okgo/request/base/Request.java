// Stand-in for OkGo 3 (com.lzy.okgo), which the registry does not serve: the shared part of GET and
// POST requests, which does the real HTTP call over OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * A request is built by chaining (tag, client, headers, params) and sent once with execute.
 * Headers and params whose value is null are left out. The OkHttp call carries the tag, so
 * cancelling every queued and running call of a client with that tag stops the request; a
 * cancelled request delivers no further callbacks.
 *
 * @param <T> what the callback's convertResponse produces
 * @param <R> the concrete request type, returned by the chaining methods
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static OkHttpClient sDefaultClient;

    protected final String url;
    protected Object tag;
    protected OkHttpClient client;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The client that sends this request; without one a plain shared client is used.
     */
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Method, URL and body of the OkHttp request; headers and tag are added by execute.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Sends the request asynchronously. onStart runs before sending; then onSuccess (HTTP status
     * accepted and convertResponse returned) or onError (no response, HTTP 404 or >= 500, or
     * convertResponse threw); then onFinish. All of them run on the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest();
            for (String key : headers.keySet()) {
                builder.header(key, headers.get(key));
            }
            builder.tag(tag);
            request = builder.build();
        } catch (Exception e) {
            deliverError(null, callback, e, -1);
            return;
        }
        // Without a client this falls back to a bare OkHttpClient with OkHttp's own defaults, not
        // OkGo's globally configured client with its timeouts, common headers and common params.
        OkHttpClient okHttpClient = client != null ? client : defaultClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, callback, e, -1);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    if (code == 404 || code >= 500) {
                        deliverError(call, callback,
                                new IOException("HTTP " + code + " " + response.message()), code);
                        return;
                    }
                    T body = callback.convertResponse(response);
                    deliverSuccess(call, callback, body, code);
                } catch (Throwable t) {
                    deliverError(call, callback, t, code);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverSuccess(final Call call, final AbsCallback<T> callback, final T body, final int code) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onSuccess(Response.success(body, code));
                callback.onFinish();
            }
        });
    }

    private void deliverError(final Call call, final AbsCallback<T> callback, final Throwable t, final int code) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                callback.onError(Response.<T>error(t, code));
                callback.onFinish();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    private static synchronized OkHttpClient defaultClient() {
        if (sDefaultClient == null) {
            sDefaultClient = new OkHttpClient();
        }
        return sDefaultClient;
    }
}
