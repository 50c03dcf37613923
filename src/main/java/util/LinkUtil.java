/*
 * Scans a text with the platform's web URL pattern and returns every match as it appears.
 */
package util;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/** Finds the web links in a text. */
public final class LinkUtil {

    private LinkUtil() {
    }

    /** The links in the text, in order; empty when there is none. */
    public static List<String> extractLinks(String text) {
        List<String> links = new ArrayList<>();
        // Null text gives an empty, modifiable list, the same as text without links.
        if (text == null) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        // Each match is added as found, so a link that appears twice is listed twice, and bare
        // host names without a scheme match as well.
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }
}
