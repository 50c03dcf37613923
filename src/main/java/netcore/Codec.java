package netcore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a value of the live API's common request parameters (check_id, check_type, token,
 * customId) for the query string: UTF-8 percent-encoding.
 */
public class Codec {

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
