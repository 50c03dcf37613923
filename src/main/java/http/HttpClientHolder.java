package http;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import params.HttpParam;

/**
 * The app's one HTTP client: the OkHttpClient that the app configures at start (timeouts, TLS,
 * interceptors) and the common parameters that go with every request.
 */
public final class HttpClientHolder {

    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private Context context;
    private OkHttpClient client;
    private final Map<String, String> commonParams = new LinkedHashMap<>();

    private HttpClientHolder() {
    }

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    public static HttpClientHolder instance() {
        return INSTANCE;
    }

    public HttpClientHolder setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public Context getContext() {
        return context;
    }

    public synchronized HttpClientHolder setClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** The configured client; a default one until the app sets its own. */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Adds a common parameter, replacing an earlier one of the same name. */
    public synchronized HttpClientHolder addParam(HttpParam param) {
        commonParams.put(param.name, param.value);
        return this;
    }

    /** A copy of the common parameters, in the order they were added. */
    public synchronized Map<String, String> getParams() {
        return new LinkedHashMap<>(commonParams);
    }
}
