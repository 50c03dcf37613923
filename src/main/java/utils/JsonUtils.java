/*
 * Delegates both directions to the shared Gson from GsonProvider, so conversions follow that
 * instance's settings.
 */
package utils;

import app.upload.GsonProvider;

/** JSON text to and from objects, with the app's Gson. */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonProvider.getGson().fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GsonProvider.getGson().toJson(value);
    }
}
