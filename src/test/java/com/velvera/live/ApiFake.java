package com.velvera.live;

import com.velvera.base.util.App;
import com.velvera.base.util.Config;
import com.velvera.live.dao.NetDao;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** A fake API host on a free local port: the route maps a request path to its data JSON, or null for 404. */
public final class ApiFake implements AutoCloseable {

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final ServerSocket server;

    public ApiFake(Function<String, String> route) throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String path = in.readLine().split(" ")[1];
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
                    requests.add(path);
                    String data = route.apply(path);
                    byte[] body = (data == null ? "{}" : "{\"ret\":200,\"msg\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(((data != null ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: application/json\r\n"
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
        // A stored domain list is what NetDao prefers over domain.json.
        Config.setDomainConfig("{\"" + App.getKeyDomain() + "\":[\"http://127.0.0.1:" + server.getLocalPort() + "\"]}");
        NetDao.getLocalHost();
    }

    /** The requests whose path starts with the prefix, in order. */
    public List<String> requested(String prefix) {
        List<String> found = new CopyOnWriteArrayList<>();
        for (String path : requests) if (path.startsWith(prefix)) found.add(path);
        return found;
    }

    @Override
    public void close() throws Exception {
        server.close();
    }
}
