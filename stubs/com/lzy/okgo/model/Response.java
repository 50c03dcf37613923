// Stand-in for OkGo's Response (com.lzy.okgo, not served by any registry): the outcome of one
// request, with its converted body or the failure.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    private Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, int code) {
        return new Response<>(body, code, null);
    }

    /** code is the HTTP status, or -1 when no response arrived. */
    public static <T> Response<T> error(int code, Throwable exception) {
        return new Response<>(null, code, exception);
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
