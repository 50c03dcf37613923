/*
 * Lazily opens one private SharedPreferences file and reads chat drafts from it by chat key. Every
 * access goes through the synchronized prefs() getter, so init only opens the file early and the
 * other methods work without it.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Unsent input texts of the chats, kept per chat key in their own preferences file. */
public final class DraftManager {

    private static final String PREFS_NAME = "chat_drafts";

    private static SharedPreferences prefs;

    private DraftManager() {
    }

    private static synchronized SharedPreferences prefs() {
        if (prefs == null) {
            prefs = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** Opens the drafts' store. */
    public static void init() {
        prefs();
    }

    /** The draft of the chat, or null when it has none. */
    public static String getDraft(long chatKey) {
        // The preference key is the chat key as decimal text, so key 42 is stored under "42".
        return prefs().getString(String.valueOf(chatKey), null);
    }

    /** The draft of the chat, or an empty text. */
    public static String getDraftText(long chatKey) {
        String draft = getDraft(chatKey);
        return draft == null ? "" : draft;
    }

    /** Drops the drafts of every chat. */
    public static void clearDraft() {
        // Clears the whole file, not a single chat; apply writes to disk in the background.
        prefs().edit().clear().apply();
    }
}
