// Stand-in for OkGo's Callback (com.lzy.okgo, not served by any registry). convertResponse runs on
// OkHttp's thread; every other method on the main thread, in the order onStart, downloadProgress
// (any number of times), onSuccess or onError, onFinish.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request<Object, Request<?, ?>>> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /** Turns the HTTP response into the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
