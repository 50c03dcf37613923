/*
 * Every call fetches the shared preferences named PREFS_NAME through the application context and
 * writes with apply, which updates memory at once and saves to disk in the background. Objects go
 * through one Gson instance. put writes the JSON text as a string, getObject parses it back to the
 * requested class, and get reads a stored list back through the array type.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's key-value store in its shared preferences: plain values, and objects kept as JSON.
 * The top-level functions of app.storage and the util.KeyValueCache / storage.SpHelper singletons
 * read and write the same store.
 */
public final class AppPrefs {

    /**
     * Changing the name points every method here at a new, empty file.
     */
    public static final String PREFS_NAME = "app_storage";

    private static final Gson GSON = new Gson();

    private AppPrefs() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Stores the object as JSON; null removes the key. */
    public static void put(String key, Object value) {
        // Removing the key, rather than storing JSON text for null, means getObject later finds no
        // value.
        if (value == null) {
            remove(key);
        } else {
            putString(key, toJson(value));
        }
    }

    /** The object stored under the key, or null when there is none or it doesn't parse. */
    public static <T> T getObject(String key, Class<T> type) {
        String json = getString(key, null);
        // A stored empty string counts as no value.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The list stored under the key (written by put from a list or array), or null. */
    public static <T> List<T> get(String key, Class<T[]> arrayType) {
        T[] array = getObject(key, arrayType);
        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList the caller can
        // add to and remove from.
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }
}
