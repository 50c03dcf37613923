/*
 * Converts between objects and JSON text through one shared Gson instance, which Gson allows
 * across threads. Parse failures are printed and turned into null or an empty list instead of
 * being thrown.
 */
package com.velvera.live.networks;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers for values passed as text (intent extras, arguments, raw replies).
 */
public final class JsonUtil {
    private static final Gson gson = new Gson();

    private JsonUtil() {
    }

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for null or malformed text.
     */
    public static Object stringToObject(String json, Class<?> cls) {
        if (json == null) return null;
        try {
            // Only JsonParseException is caught; any other exception reaches the caller.
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty list for null or malformed text.
     */
    public static <T> List<T> stringToList(String json, Class<T> cls) {
        List<T> list = null;
        if (json != null) {
            try {
                // getParameterized builds the List<cls> type, so elements become cls objects and
                // not Gson's generic maps.
                list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        // Never returns null, so callers can iterate the result directly.
        return list != null ? list : new ArrayList<>();
    }

    /**
     * A map that Gson made for an untyped value, turned into the given class.
     */
    public static <T> T convertLinkedTreeMapToObject(LinkedTreeMap<?, ?> map, Class<T> cls) {
        // Serialises the map to a JSON tree and reads the tree back as the target class.
        return gson.fromJson(gson.toJsonTree(map), cls);
    }
}
