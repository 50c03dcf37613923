/*
 * Wraps the OkGo singleton. setContext and setClient configure it, addParam appends common
 * parameters, and the get methods start requests: plain OkGo GETs, or HttpRequest objects that
 * carry one tag per Requests. All state lives in OkGo and the holder keeps none, so configuration
 * must happen before requests are made; the setters return the same instance for chaining.
 */
package http;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;
import params.HttpParam;
import request.HttpRequest;

/**
 * The app's HTTP client under its own names: the OkGo client that the app configures at start
 * (its OkHttpClient and the common parameters that go with every request), and GET requests on it.
 */
public final class HttpClientHolder {

    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private HttpClientHolder() {
    }

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Second name for the same INSTANCE that getInstance returns.
     */
    public static HttpClientHolder instance() {
        return INSTANCE;
    }

    /** A GET request for url; nothing is sent until it is executed. */
    public static <T> GetRequest<T> get(String url) {
        return OkGo.get(url);
    }

    /** Requests that carry tag, which names them among the requests under way. */
    public static Requests request(Object tag) {
        return new Requests(tag);
    }

    /** Makes requests that carry one tag. */
    public static final class Requests {
        private final Object tag;

        Requests(Object tag) {
            this.tag = tag;
        }

        /** A GET request for url, tagged; nothing is sent until it is executed. */
        public HttpRequest get(String url) {
            HttpRequest request = new HttpRequest(url);
            // The tag is set before the request is handed out, so every request from one Requests
            // carries the same tag.
            request.tag(tag);
            return request;
        }
    }

    public HttpClientHolder setContext(Context context) {
        // OkGo is given the application context, cast to Application, so an Activity passed here
        // is not held.
        OkGo.getInstance().init((Application) context.getApplicationContext());
        return this;
    }

    public HttpClientHolder setClient(OkHttpClient client) {
        OkGo.getInstance().setOkHttpClient(client);
        return this;
    }

    /** The configured client; a default one until the app sets its own. */
    public OkHttpClient getClient() {
        return OkGo.getInstance().getOkHttpClient();
    }

    /** Adds a parameter that every request from now on carries. */
    public HttpClientHolder addParam(HttpParam param) {
        // Each call wraps one name and value in a fresh HttpParams and merges it into OkGo's
        // common parameters, so parameters are added one at a time.
        HttpParams params = new HttpParams();
        params.put(param.name, param.value);
        OkGo.getInstance().addCommonParams(params);
        return this;
    }

    /** A copy of the common parameters, in the order they were added. */
    public Map<String, String> getParams() {
        // The LinkedHashMap is a new map: adding or removing its entries leaves OkGo's map
        // unchanged, and iteration keeps insertion order.
        return new LinkedHashMap<>(OkGo.getInstance().getCommonParams().urlParamsMap);
    }
}
