/*
 * Process-wide singleton that builds one OkHttpClient through OkHttpBuilder, with a 20 * 1000
 * timeout and the logging interceptor, then hands out OkGo requests. get and post prefix the
 * configured base host to the api path, type the result as JsonBean and add a userId header taken
 * from the config. download takes a full URL and returns a File request. cancel stops requests by
 * the tag they were created with.
 */
package com.talrolix.commonlib.http;

import android.text.TextUtils;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.MyApp;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import okhttp3.OkHttpClient;

public class HttpClient {

    private static volatile HttpClient sInstance;
    private OkHttpClient mOkHttpClient;
    private OkHttpBuilder mBuilder;

    private HttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        mBuilder = new OkHttpBuilder();
        mOkHttpClient = mBuilder
                .setTimeout(20 * 1000)
                .setLoggingInterceptor(loggingInterceptor)
                .build(MyApp.instance);
    }

    public static HttpClient getInstance() {
        // Double-checked locking: the volatile sInstance lets threads that skip the lock see only
        // a fully built instance, and the second check stops two threads from both constructing
        // one.
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }


    public GetRequest<JsonBean> get(String api, String tag) {
        return mBuilder
                .get(CommonAppConfig.getInstance().getBaseHost() + api, tag, JsonBean.class)
                .headers("userId", TextUtils.isEmpty(CommonAppConfig.getInstance().getUid()) ? null : CommonAppConfig.getInstance().getUid());
    }

    public PostRequest<JsonBean> post(String api, String tag) {
        PostRequest<JsonBean> request = mBuilder
                .post(CommonAppConfig.getInstance().getBaseHost() + api, tag, JsonBean.class)
                .headers("userId", TextUtils.isEmpty(CommonAppConfig.getInstance().getUid()) ? null : CommonAppConfig.getInstance().getUid());

        // Only post requests also declare a form-encoded Content-Type header, which get requests
        // do not carry.
        return request.headers("Content-Type", "application/x-www-form-urlencoded");

    }

    public GetRequest<File> download(String url, String tag) {
        // Unlike get and post, this uses the URL as given, with no base host and no userId header.
        return mBuilder.get(url, tag, File.class);
    }

    public void cancel(String tag) {
        mBuilder.cancel(mOkHttpClient, tag);
    }
}
