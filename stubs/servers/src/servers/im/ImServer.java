/* Stand-in for the IM server (README): written by issue 18. */
package servers.im;

import java.io.IOException;

public final class ImServer {
    public ImServer(int port, int socketPort) throws IOException {
        throw new IOException("not written yet");
    }

    public boolean checkFastKey(long uid, String fastKey) {
        return false;
    }

    public int port() {
        return 0;
    }

    public int socketPort() {
        return 0;
    }

    public void close() {
    }
}
