package com.velvera.live.main.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.dao.NetDao;
import com.velvera.live.entity.LoginInfo;
import com.velvera.live.entity.User;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The live API host for the Mine/wallet tests: a ServerSocket on a free local port that answers
 * each path in {@code replies} with {"ret":200,"msg":"","data":<reply>} (404 otherwise), and
 * records the request lines. {@link #start} points the app at it and logs user 77 / token "tk" in.
 */
public final class FakeApi {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    final Map<String, String> replies = new ConcurrentHashMap<>();
    private ServerSocket server;

    public FakeApi reply(String path, String data) {
        replies.put(path, "{\"ret\":200,\"msg\":\"\",\"data\":" + data + "}");
        return this;
    }

    public FakeApi start() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String path = in.readLine().split(" ")[1];
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
                    requests.add(path);
                    String reply = replies.get(path.split("\\?")[0]);
                    byte[] body = (reply != null ? reply : "{}").getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(((reply != null ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: application/json\r\n"
                            + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // closed by the test, or a client that hung up
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        Config.setDomainConfig("{\"" + App.getKeyDomain() + "\":[\"http://127.0.0.1:" + server.getLocalPort() + "\"]}");
        NetDao.getLocalHost();
        LoginInfo login = new LoginInfo();
        login.setId(77);
        login.setToken("tk");
        User.setLoginInfo(login);
        return this;
    }

    /** The last request to {@code path}, or null. */
    public String last(String path) {
        String found = null;
        for (String r : requests) if (r.startsWith(path + "?") || r.equals(path)) found = r;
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
