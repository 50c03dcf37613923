/*
 * Holds the API host and a flag for whether that host is still under check. Both are volatile
 * statics, so a write on one thread is seen by readers on others. activateHost writes both;
 * isChecking reads the flag.
 */
package domain;

/**
 * The live API's host: NetDao picks one from the domain list (currentHost) and activates the
 * hosts it finds alive. While a host is active with its check still running, NetDao fetches no
 * other domain list.
 */
public final class DomainHelper {

    /** The host the API calls go to ("scheme://host[:port]"), or "" before one is chosen. */
    public static volatile String currentHost = "";

    private static volatile boolean checking;

    private DomainHelper() {
    }

    /** True while an activated host is still being checked. */
    public static boolean isChecking() {
        return checking;
    }

    /**
     * Makes host the current one; checking tells whether its check is still under way (a saved
     * host, activated before any probe answered) or done (a host that answered).
     */
    public static void activateHost(String host, boolean checking) {
        // A null or empty host keeps the previous currentHost, yet the flag below is still
        // written: activateHost(null, false) only marks the check as finished.
        if (host != null && !host.isEmpty()) {
            currentHost = host;
        }
        DomainHelper.checking = checking;
    }
}
