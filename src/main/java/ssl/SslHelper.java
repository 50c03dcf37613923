/*
 * Builds the TLS pieces an OkHttp client needs: a socket factory together with the trust manager
 * it was made from. The trust rests on the platform's default certificate store, and host names
 * are checked by the platform's default verifier. Each call to sslParams makes a new SSLContext,
 * so callers keep the result rather than call it per request.
 */
package ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** TLS settings of the HTTP client: the system's trusted certificates and host name check. */
public final class SslHelper {

    /** A socket factory with the trust manager it was made with (OkHttp needs both). */
    public static final class SslParams {
        public final SSLSocketFactory socketFactory;
        public final X509TrustManager trustManager;

        SslParams(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            this.socketFactory = socketFactory;
            this.trustManager = trustManager;
        }
    }

    /**
     * Read once from HttpsURLConnection when the class loads, so it is the platform default
     * verifier of that moment.
     */
    public static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private SslHelper() {
    }

    public static SslParams sslParams() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's installed CA certificates.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager the factory returns is used. Without one, the method
            // throws IllegalStateException rather than handing OkHttp an unusable pair.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered, and the null
            // SecureRandom leaves the platform's default in use.
            context.init(null, new TrustManager[]{trustManager}, null);
            return new SslParams(context.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // Checked security exceptions are rethrown unchecked, so callers need no try block,
            // but a failure stops whoever builds the client.
            throw new IllegalStateException(e);
        }
    }
}
