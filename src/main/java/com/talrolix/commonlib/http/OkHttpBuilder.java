/*
 * Collects a timeout and an optional interceptor through chained setters, and build turns them
 * into an OkHttpClient that it stores in mOkHttpClient. get and post attach that stored client and
 * the caller's tag to each new OkGo request, so build must run before them for the requests to use
 * it. cancel works on whichever client it is given and matches the tag against each call's request
 * tag, which lets requests created with one tag be stopped together.
 */
package com.talrolix.commonlib.http;

import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the one OkHttpClient of HttpClient and the OkGo requests that run on it.
 */
public class OkHttpBuilder {

    /**
     * Zero until setTimeout is called.
     */
    private int mTimeout;
    private Interceptor mLoggingInterceptor;
    private OkHttpClient mOkHttpClient;

    /**
     * Connect, read and write timeout, in milliseconds.
     */
    public OkHttpBuilder setTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }

    public OkHttpBuilder setLoggingInterceptor(Interceptor loggingInterceptor) {
        mLoggingInterceptor = loggingInterceptor;
        return this;
    }

    /**
     * Builds the client and keeps it: every request made by get/post afterwards is sent with it.
     */
    public OkHttpClient build(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Zero or a negative value leaves OkHttp's own default timeouts in place.
        if (mTimeout > 0) {
            builder.connectTimeout(mTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(mTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(mTimeout, TimeUnit.MILLISECONDS);
        }
        if (mLoggingInterceptor != null) {
            builder.addInterceptor(mLoggingInterceptor);
        }
        mOkHttpClient = builder.build();
        return mOkHttpClient;
    }

    /**
     * GET request; clazz fixes what the callback's convertResponse produces.
     */
    public <T> GetRequest<T> get(String url, String tag, Class<T> clazz) {
        return new GetRequest<T>(url).client(mOkHttpClient).tag(tag);
    }

    /**
     * POST request; clazz fixes what the callback's convertResponse produces.
     */
    public <T> PostRequest<T> post(String url, String tag, Class<T> clazz) {
        return new PostRequest<T>(url).client(mOkHttpClient).tag(tag);
    }

    /**
     * Cancels the queued and the running calls made with this tag; they deliver no callbacks.
     */
    public void cancel(OkHttpClient client, String tag) {
        // With no client or no tag there is nothing to match, so the call just returns.
        if (client == null || tag == null) {
            return;
        }
        // Queued calls are checked before running ones. equals is called on the given tag, so a
        // call whose request has a null tag never matches.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
