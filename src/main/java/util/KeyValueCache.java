/*
 * One shared object for reading, writing and removing strings by key in AppPrefs, with nothing
 * held here between calls.
 */
package util;

import app.util.AppPrefs;

/** Strings kept in the app's key-value store (AppPrefs). */
public final class KeyValueCache {

    private static final KeyValueCache DEFAULT = new KeyValueCache();

    private KeyValueCache() {
    }

    public static KeyValueCache getDefault() {
        return DEFAULT;
    }

    /** The stored string, or null. */
    public String getString(String key) {
        // The default passed to AppPrefs is null, so a key never written reads as null.
        return AppPrefs.getString(key, null);
    }

    public void putString(String key, String value) {
        AppPrefs.putString(key, value);
    }

    public void remove(String key) {
        AppPrefs.remove(key);
    }
}
