/*
 * Gathers headers on an OkHttp Request.Builder; build() returns a Built that reads that same
 * builder. Headers added after build() are still sent, because the url and headers are only joined
 * when enqueue runs. Each enqueue sends a new call.
 */
package request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One GET request being described: its url and headers. build() makes the call, which
 * enqueue(callback) sends; the callback (a StringCallback) gets the body text or the failure.
 */
public final class RequestBuilder {
    private final OkHttpClient client;
    private final String url;
    private final Request.Builder request = new Request.Builder();

    public RequestBuilder(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public RequestBuilder addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    /**
     * Built is an inner class, so it shares this builder's client, url and headers rather than
     * copying them.
     */
    public Built build() {
        return new Built();
    }

    /** The built request; a url that OkHttp can't parse fails through the callback. */
    public final class Built {
        public void enqueue(Callback callback) {
            Request built;
            try {
                // OkHttp throws IllegalArgumentException for a url it cannot parse. The callback
                // then gets onFailure with a null Call, and no call is made.
                built = request.url(url).build();
            } catch (RuntimeException e) {
                callback.onFailure(null, new IOException("bad url: " + url, e));
                return;
            }
            Call call = client.newCall(built);
            call.enqueue(callback);
        }
    }
}
