/*
 * One shared entry point for reading and writing strings by key through AppPrefs. Every read and
 * write goes straight to AppPrefs, with no copy held here.
 */
package storage;

import app.util.AppPrefs;

/** Strings kept in the app's key-value store (AppPrefs). */
public final class SpHelper {

    private static final SpHelper INSTANCE = new SpHelper();

    private SpHelper() {
    }

    public static SpHelper instance() {
        return INSTANCE;
    }

    /** The stored string, or null. */
    public String get(String key) {
        return AppPrefs.getString(key, null);
    }

    public void put(String key, String value) {
        AppPrefs.putString(key, value);
    }
}
