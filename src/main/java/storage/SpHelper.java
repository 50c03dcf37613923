package storage;

import app.util.MessageContents;

/** Strings kept in the app's key-value store (MessageContents). */
public final class SpHelper {

    private static final SpHelper INSTANCE = new SpHelper();

    private SpHelper() {
    }

    public static SpHelper instance() {
        return INSTANCE;
    }

    /** The stored string, or null. */
    public String get(String key) {
        return MessageContents.getString(key, null);
    }

    public void put(String key, String value) {
        MessageContents.putString(key, value);
    }
}
