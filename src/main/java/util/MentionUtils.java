/*
 * Pulls every "@name" token out of a chat text with a single regex scan, returning the tokens in
 * the order they appear.
 */
package util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds the "@name" mentions in a chat text. */
public final class MentionUtils {

    private static final Pattern MENTION = Pattern.compile("@[^\\s@]+");

    private MentionUtils() {
    }

    /** Each "@name" of the text (with its "@"), in order; empty when there is none. */
    public static List<String> findMentions(String text) {
        // A fresh mutable list is returned on every path, including null input.
        List<String> names = new ArrayList<>();
        if (text == null) {
            return names;
        }
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            names.add(matcher.group());
        }
        return names;
    }
}
