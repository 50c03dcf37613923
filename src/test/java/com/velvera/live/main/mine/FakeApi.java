package com.velvera.live.main.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.velvera.live.ApiFake;
import com.velvera.live.entity.LoginInfo;
import com.velvera.live.entity.User;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The live API host for the Mine/wallet tests: an {@link ApiFake} that answers each path in
 * {@code replies} (404 otherwise). {@link #start} points the app at it and logs user 77 / token "tk" in.
 */
public final class FakeApi {
    final Map<String, String> replies = new ConcurrentHashMap<>();
    private ApiFake server;

    public FakeApi reply(String path, String data) {
        replies.put(path, data);
        return this;
    }

    public FakeApi start() throws Exception {
        server = new ApiFake(path -> replies.get(path.split("\\?")[0]));
        LoginInfo login = new LoginInfo();
        login.setId(77);
        login.setToken("tk");
        User.setLoginInfo(login);
        return this;
    }

    /** The last request to {@code path}, or null. */
    public String last(String path) {
        String found = null;
        for (String r : server.requests) if (r.startsWith(path + "?") || r.equals(path)) found = r;
        return found;
    }
    /** Idles the main looper until {@code done} holds (30 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }

    public void stop() throws Exception {
        User.setLoginInfo(null);
        if (server != null) server.close();
    }
}
