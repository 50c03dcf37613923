/*
 * Lazily creates one shared Gson instance, used as the JSON converter by both Retrofit clients in
 * DomainManager.
 */
package app.upload;

import com.google.gson.Gson;

public class GsonProvider {

    public static Gson gson;

    public static Gson getGson() {

        if (gson == null) {

            synchronized (GsonProvider.class) {

                if (gson == null) {
                    gson = new Gson();
                }
            }
        }

        return gson;
    }
}
