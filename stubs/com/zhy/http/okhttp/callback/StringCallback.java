// Stand-in for the string callback of okhttputils (com.zhy.http.okhttp.callback.StringCallback,
// not served by any registry), written from the project's calls. It is an OkHttp callback, so a
// request is sent with okhttp3.Call.enqueue(stringCallback); the body text or the failure is
// handed on on the main thread.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback implements okhttp3.Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> onError(call, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response r = response) {
            if (!r.isSuccessful()) {
                IOException e = new IOException("HTTP " + r.code() + " for " + r.request().url());
                MAIN.post(() -> onError(call, e));
                return;
            }
            String body = r.body() != null ? r.body().string() : "";
            MAIN.post(() -> onResponse(body));
        } catch (IOException e) {
            MAIN.post(() -> onError(call, e));
        }
    }
}
