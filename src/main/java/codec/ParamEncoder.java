/*
 * URLEncoder uses form encoding, so spaces become "+" rather than "%20": "a b&c" encodes to
 * "a+b%26c". Every Java platform supports UTF-8, so the wrapped exception is not expected to
 * occur.
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes a request parameter value for a URL (UTF-8, form encoding); null becomes "". */
public final class ParamEncoder {

    private ParamEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
