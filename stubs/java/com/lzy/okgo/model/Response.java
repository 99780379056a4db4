// Stand-in for OkGo 3 (com.lzy.okgo), which the registry does not serve: the result handed to a callback.
package com.lzy.okgo.model;

/**
 * Outcome of one request as delivered to AbsCallback: the converted body on success, the failure
 * on error, and the HTTP status in both cases (-1 when no response arrived).
 */
public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final int code;

    private Response(T body, Throwable exception, int code) {
        this.body = body;
        this.exception = exception;
        this.code = code;
    }

    public static <T> Response<T> success(T body, int code) {
        return new Response<>(body, null, code);
    }

    public static <T> Response<T> error(Throwable exception, int code) {
        return new Response<>(null, exception, code);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
