// Stand-in for OkGo's request base class (com.lzy.okgo, not served by any registry): holds the
// url, tag and parameters, and executes the request on OkGo's OkHttp client.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The url with the request's parameters appended to its query. */
    protected HttpUrl buildUrl() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (java.util.Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    protected abstract okhttp3.Request generateRequest();

    /** Sends the request; callback sees onStart at once, then the outcome, then onFinish. */
    public void execute(Callback<T> callback) {
        android.os.Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(() -> callback.onStart((Request) this));
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (IllegalArgumentException e) {
            deliver(callback, Response.error(-1, e));
            return;
        }
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.error(-1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    // Any status outside 200 to 299 goes to onError here, so convertResponse never
                    // sees it; OkGo sends only 404 and codes of 500 and up to onError and converts
                    // the rest, so a 304, for example, reaches onError here but not in OkGo.
                    if (!r.isSuccessful()) {
                        deliver(callback, Response.error(r.code(), new IOException("HTTP " + r.code() + " for " + url)));
                        return;
                    }
                    T body = callback.convertResponse(r);
                    deliver(callback, Response.success(body, r.code()));
                } catch (Throwable e) {
                    deliver(callback, Response.error(response.code(), e));
                }
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
