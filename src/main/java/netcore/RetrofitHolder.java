/*
 * Builds the Retrofit of the live API once, and builds it again only when the host or the HTTP
 * client changes. Every call goes through an interceptor that adds the client's common query
 * parameters. retrofit() is synchronized, so threads calling it together share one rebuilt
 * instance.
 */
package netcore;

import java.io.IOException;
import java.util.Map;

import app.upload.GsonProvider;
import domain.DomainHelper;
import http.HttpClientHolder;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit of the live API: requests go to DomainHelper.currentHost through the app's
 * HttpClientHolder client, and carry its common parameters (already encoded with Codec or
 * ParamEncoder) in the query unless a request names them itself. A new Retrofit is built when the
 * host or the client changes.
 */
public class RetrofitHolder {

    /** The app's channel (AppGlobals.setChannel keeps it). */
    public static String channel = "";

    private static Retrofit retrofit;
    private static String host;
    private static OkHttpClient client;

    public static synchronized Retrofit retrofit() {
        String current = DomainHelper.currentHost;
        OkHttpClient base = HttpClientHolder.getInstance().getClient();
        // The client is compared by identity, so HttpClientHolder handing out a new client object
        // triggers a rebuild even if its settings match. Services made from an older Retrofit keep
        // its host.
        if (retrofit == null || !current.equals(host) || base != client) {
            host = current;
            client = base;
            // Retrofit rejects a base URL whose path lacks a final '/', so one is appended when
            // missing. newBuilder keeps the shared client's pool and settings and adds
            // CommonParams only to this copy. Scalars is registered first, so String bodies go as
            // plain text and the rest through Gson.
            retrofit = new Retrofit.Builder()
                    .baseUrl(current.endsWith("/") ? current : current + "/")
                    .client(base.newBuilder().addInterceptor(new CommonParams()).build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static class CommonParams implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl.Builder url = request.url().newBuilder();
            // The parameters are read again for every request, so a change to them applies without
            // a rebuild. A key the url already has is left alone: with token=a in the url, the
            // common token is skipped.
            for (Map.Entry<String, String> param : HttpClientHolder.getInstance().getParams().entrySet()) {
                if (request.url().queryParameter(param.getKey()) == null) {
                    // The values go in as already encoded, so they are not escaped a second time.
                    url.addEncodedQueryParameter(param.getKey(), param.getValue());
                }
            }
            return chain.proceed(request.newBuilder().url(url.build()).build());
        }
    }
}
