/* Stand-in for the live API server (README): written by issue 17. */
package servers.live;

import java.io.IOException;
import java.util.function.BiPredicate;

public final class LiveApiServer {
    /** Whether an IM uid and fast key belong to a signed-in IM user (the IM stand-in's store). */
    public volatile BiPredicate<Long, String> imSession = (uid, key) -> false;

    public LiveApiServer(int port) throws IOException {
        throw new IOException("not written yet");
    }

    public int port() {
        return 0;
    }

    public void close() {
    }
}
