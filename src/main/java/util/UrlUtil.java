/*
 * A wrapper around Uri.parse and getQueryParameter that accepts null and returns null.
 */
package util;

import android.net.Uri;

/** Reads the query parameters of a URL. */
public final class UrlUtil {

    private UrlUtil() {
    }

    /** The decoded value of the URL's first query parameter of that name, or null. */
    public static String getParam(String url, String name) {
        if (url == null || name == null) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
