/*
 * Wraps a LiveApiServer on a local port and points the app at it. The no-argument constructor
 * starts the server on a free port, stores its base URL as the app's domain list and makes NetDao
 * run its first-host step. get, login, requested and last let a test call the server directly and
 * see what the app requested. close waits for the app's OkHttp calls to finish before signing out
 * and stopping the server, so the instance belongs in try-with-resources or an @After.
 */
package com.velvera.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.dao.NetDao;
import com.velvera.live.entity.LoginInfo;
import com.velvera.live.entity.User;
import http.HttpClientHolder;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.function.BooleanSupplier;
import servers.live.LiveApiServer;

/** The live API stand-in (stubs/servers) on a free local port, with the app pointed at it. */
public final class LiveApi implements AutoCloseable {

    public final LiveApiServer server;

    public LiveApi() throws Exception {
        // Port 0 lets the server take any free port; base() reads back the port it got.
        this(new LiveApiServer(0));
        // A stored domain list is what NetDao prefers over domain.json.
        Config.setDomainConfig("{\"" + App.getKeyDomain() + "\":[\"" + base() + "\"]}");
        // as in a new process, the first host found loads the server's config (share text, banned words)
        NetDao.isFirstDomain = true;
        // Runs after setDomainConfig and after the flag is set, so the probe sees only this
        // server's address.
        NetDao.getLocalHost();
    }

    /** The stand-in, with the app left to find it among its hosts. */
    public LiveApi(LiveApiServer server) {
        this.server = server;
    }

    public String base() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Signs a new customer in with the code that the stand-in's SMS log shows, and keeps the session as the app does. */
    public LoginInfo login(String phone) throws Exception {
        get("/app/encryptionSendCode?phone=" + phone);
        // The code comes from the server's own record of what it sent to this phone, so no SMS is
        // needed; the reply's "data" object becomes the LoginInfo that is stored as the session.
        LoginInfo login = new Gson().fromJson(get("/app/encryptionPhoneCode?phone=" + phone + "&code=" + server.lastCode(phone))
                .get("data"), LoginInfo.class);
        User.setLoginInfo(login);
        return login;
    }

    /** A GET of the stand-in's envelope, as the signed-in customer when the path ends with "&". */
    public JsonObject get(String path) throws Exception {
        // A path ending in "&" gets the session's customer id and token appended, e.g. "/a?x=1&"
        // becomes "/a?x=1&customer_id=…&token=…"; any other path is sent as given.
        String url = base() + path + (path.endsWith("&") ? "customer_id=" + User.getId() + "&token=" + User.getToken() : "");
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        return new Gson().fromJson(body, JsonObject.class);
    }

    /** The requests whose path starts with the prefix, in order. */
    public List<String> requested(String prefix) {
        return server.requested(prefix);
    }

    /** The last request to {@code path}, or null. */
    public String last(String path) {
        // Matching on the path plus "?" counts only requests with a query string, so a longer path
        // that merely starts the same way is not mixed in.
        List<String> found = server.requested(path + "?");
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Idles the main looper until {@code done} holds (30 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round runs all posted main-looper work and checks the condition, then sleeps 20 ms
        // for network threads; after 30 s it returns without failing, so callers assert
        // afterwards.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        // the app's requests answered and their replies run first: a reply lost with the test's main looper would leave a
        // "loading" flag of GlobalViewModel set, and the class's next test would never be answered
        okhttp3.Dispatcher calls = HttpClientHolder.getInstance().getClient().dispatcher();
        // quiet counts polls in a row that found no running or queued call, and two in a row are
        // required, so a reply that queues a follow-up call in between resets the count to 0.
        int[] quiet = {0};
        try {
            idleUntil(() -> (quiet[0] = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet[0] + 1 : 0) >= 2);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the sign-out and server stop still run.
            Thread.currentThread().interrupt();
        }
        User.setLoginInfo(null);
        server.close();
    }
}
