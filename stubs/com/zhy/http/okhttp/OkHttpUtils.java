// Stand-in for okhttputils' entry point (com.zhy.http.okhttp.OkHttpUtils, not served by any
// registry), written from the project's calls: get().url(u).build().execute(callback) and
// post().url(u).params(map).build().execute(callback). The request goes out on OkHttp 3; the
// callback (StringCallback) hands the reply on on the main thread.
package com.zhy.http.okhttp;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static Builder get() {
        return new Builder(false);
    }

    public static Builder post() {
        return new Builder(true);
    }

    /** One request being described; build() freezes it. */
    public static final class Builder {
        private final boolean post;
        private String url;
        private Map<String, String> params;

        Builder(boolean post) {
            this.post = post;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }
    }

    /** A built request; execute() sends it and reports to the callback. */
    public static final class RequestCall {
        private final Builder builder;

        RequestCall(Builder builder) {
            this.builder = builder;
        }

        public void execute(Callback callback) {
            Request.Builder request = new Request.Builder();
            try {
                request.url(builder.url);
            } catch (RuntimeException e) {
                callback.onFailure(null, new java.io.IOException("bad url: " + builder.url, e));
                return;
            }
            if (builder.post) {
                FormBody.Builder form = new FormBody.Builder();
                if (builder.params != null) {
                    for (Map.Entry<String, String> e : builder.params.entrySet()) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
                request.post(form.build());
            }
            CLIENT.newCall(request.build()).enqueue(callback);
        }
    }
}
