/*
 * OkHttp interceptor that logs each call under the DHLOG tag: the URL, request body, elapsed time,
 * request headers and response body. The request body is rendered as text before the call
 * proceeds. After the response arrives, a text-like body is read fully into memory, logged only
 * when L.isDeBug() is true, and returned in a ResponseBody rebuilt from the same bytes. Bodies
 * that isPlaintext rejects are left unread, and only a note is logged for them.
 */
package com.talrolix.commonlib.http;

import com.talrolix.commonlib.util.L;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Charset used when a content type is missing or names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private void log(String msg) {
        L.i("DHLOG",msg);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String requestStartMessage = bodyToString(request);

        HttpUrl url = request.url();
        // Timing starts after the request body has been rendered, so tookMs measures only the rest
        // of the chain and the server round trip.
        long startNs = System.nanoTime();


        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            log("<-- HTTP FAILED: " + e);
            // Rethrown unchanged so the caller still sees the failure; the interceptor only adds a
            // log line.
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
        //个新的response给应用层处理
        Response copy = response.newBuilder().build();
        ResponseBody responseBody = copy.body();
        try {
            log(" ");

            if (HttpHeaders.hasBody(copy)) {
                if (responseBody == null) {
                    // A response that declares a body but has none is passed back untouched.
                    return response;
                }

                if (isPlaintext(responseBody.contentType())) {
                    // The body is read in full even when debug logging is off, so every text
                    // response is buffered in memory and rebuilt below.
                    byte[] bytes = IOUtils.toByteArray(responseBody.byteStream());
                    MediaType contentType = responseBody.contentType();
                    if (L.isDeBug()) {
                        String body = new String(bytes, getCharset(contentType));
                        Headers headers = request.headers();

                        Set<String> names = headers.names();
                        StringBuilder hs = new StringBuilder();
                        for (String name : names) {
                            // Each header becomes "name===value & ", so a single userId header of
                            // 42 logs as "userId===42 & ". For a repeated name, headers.get
                            // returns its last value.
                            hs.append(name).append("===").append(headers.get(name)).append(" & ");
                        }

                        log("\t当前网络请求：" + url + "\t参数：" + requestStartMessage + "\t用时：" + tookMs + "\t头信息："+hs.toString());
                        log("\t返回数据：" + body);
                    }
                    // The original content type is carried over, so callers decode the new body
                    // with the same charset.
                    ResponseBody wrappedBody = ResponseBody.create(responseBody.contentType(), bytes);
                    return response.newBuilder().body(wrappedBody).build();
                } else {
                    log("\tbody: maybe [binary body], omitted!");
                }
            }
        } catch (IOException e) {
            // The body's stream may be partly read, so a failure reading it goes to the caller.
            throw e;
        } catch (Exception e) {
            // Any other failure while logging falls back to returning the original response.
            OkLogger.printStackTrace(e);
        }
        return response;
    }


    private static Charset getCharset(MediaType contentType) {
        // For example, "application/json; charset=ISO-8859-1" decodes as ISO-8859-1, while plain
        // "application/json" or a null type falls back to UTF-8.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        if (charset == null) charset = UTF8;
        return charset;
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    private String bodyToString(final Request request) {
        try {
            // Writes the body into an in-memory Buffer via writeTo and decodes it with the body's
            // charset. A null or non-text body returns a fixed placeholder, and any exception
            // falls through to the same placeholder used for a null body.
            final Request copy = request.newBuilder().build();
            RequestBody body = copy.body();
            if (body == null) return "没body";
            if (!isPlaintext(body.contentType())) {
                return "非文本body";
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = getCharset(body.contentType());
            return buffer.readString(charset);
        } catch (final Exception e) {
            OkLogger.printStackTrace(e);
        }
        return "没body";
    }
}
