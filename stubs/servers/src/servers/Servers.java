/*
 * Stand-in for the app's two servers, which can't be had: the live API server and the IM server
 * (HTTP API, uploads and socket). Not part of the app: compiled with the tests (README).
 * `mvn -B test-compile exec:exec@servers` runs main(), which listens on the ports that the app's
 * src/main/assets/domain.json and fim.json name; tests call start(0, 0, 0) for free local ports.
 */
package servers;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servers.im.ImServer;
import servers.live.LiveApiServer;

/** Both stand-ins, sharing the IM accounts: a live free login is checked against the IM server's users. */
public final class Servers implements AutoCloseable {

    public final ImServer im;
    public final LiveApiServer live;

    private Servers(ImServer im, LiveApiServer live) {
        this.im = im;
        this.live = live;
    }

    /** Starts both on these ports of this machine (0: a free one). */
    public static Servers start(int livePort, int imPort, int imSocketPort) throws IOException {
        ImServer im = new ImServer(imPort, imSocketPort);
        LiveApiServer live = new LiveApiServer(livePort);
        live.imSession = im::checkFastKey;
        return new Servers(im, live);
    }

    @Override
    public void close() {
        live.close();
        im.close();
    }

    /** The port of the first host that an asset settings file lists. */
    static int portOf(Path settings) throws IOException {
        String text = new String(Files.readAllBytes(settings), StandardCharsets.UTF_8);
        Matcher host = Pattern.compile("\"domains\"\\s*:\\s*\\{[^\\[]*\\[\\s*\"([^\"]+)\"").matcher(text);
        if (!host.find()) throw new IOException("no host in " + settings);
        return URI.create(host.group(1)).getPort();
    }

    public static void main(String[] args) throws Exception {
        Path assets = Paths.get(args.length > 0 ? args[0] : "src/main/assets");
        int livePort = portOf(assets.resolve("domain.json"));
        int imPort = portOf(assets.resolve("fim.json"));
        int socketPort = Integer.getInteger("im.socket.port", imPort + 1);
        Servers servers = start(livePort, imPort, socketPort);
        System.out.println("live API stand-in on " + servers.live.port() + ", IM stand-in on " + servers.im.port()
                + " (socket " + servers.im.socketPort() + ")");
        Thread.currentThread().join();
    }
}
