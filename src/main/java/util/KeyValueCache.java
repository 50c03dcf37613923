package util;

import app.util.MessageContents;

/** Strings kept in the app's key-value store (MessageContents). */
public final class KeyValueCache {

    private static final KeyValueCache DEFAULT = new KeyValueCache();

    private KeyValueCache() {
    }

    public static KeyValueCache getDefault() {
        return DEFAULT;
    }

    /** The stored string, or null. */
    public String getString(String key) {
        return MessageContents.getString(key, null);
    }

    public void putString(String key, String value) {
        MessageContents.putString(key, value);
    }

    public void remove(String key) {
        MessageContents.remove(key);
    }
}
