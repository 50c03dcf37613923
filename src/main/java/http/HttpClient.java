/*
 * Singleton that opens GET requests through RequestBuilder on the client that HttpClientHolder
 * returns at the time of the call.
 */
package http;

import request.RequestBuilder;

/**
 * Starts plain HTTP requests (domain lists, news pages) on the app's one client, the one that
 * HttpClientHolder holds, so they carry the timeouts, TLS setup and common parameters set at start.
 */
public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** A GET request of the given url, to add headers to and then build. */
    public RequestBuilder get(String url) {
        // The client is read on every call, so a client set later with setClient is used from then
        // on.
        return new RequestBuilder(HttpClientHolder.getInstance().getClient(), url);
    }
}
