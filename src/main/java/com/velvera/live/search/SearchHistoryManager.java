/*
 * Stores the search history as one JSON string under a single key in the default KeyValueCache,
 * using the shared Gson instance. A read turns a missing value into an empty list, and a save
 * overwrites the whole list.
 */
package com.velvera.live.search;

import com.google.gson.Gson;
import app.upload.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import util.KeyValueCache;

public final class SearchHistoryManager {
    /**
     * Key for the whole stored list; changing it leaves any history saved under the old key
     * unread.
     */
    private static final String CACHE_KEY = "Y29tLndlc3Rjb2FzdC5jYXJ0b29uLnNlYXJjaC5TZWFyY2hIaXN0b3J5TWFuYWdlcg==";
    public static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    private SearchHistoryManager() {
    }

    public final void clear() {
        KeyValueCache.getDefault().remove(CACHE_KEY);
    }

    public final ArrayList<String> getSearchHistory() {
        String string = KeyValueCache.getDefault().getString(CACHE_KEY);
        Gson gson = GsonProvider.getGson();
        Type typeToken = new SearchHistoryManager$getSearchHistory$list$1().getType();
        // Gson.fromJson returns null for null input, which the next line turns into a new empty
        // list.
        ArrayList<String> arrayList = (ArrayList) gson.fromJson(string, typeToken);
        return arrayList != null ? arrayList : new ArrayList<>();
    }

    public final void saveSearchHistory(List<String> list) {
        // Writes the list exactly as given, so ordering, removing duplicates and any size limit
        // are left to the caller.
        KeyValueCache.getDefault().putString(CACHE_KEY, GsonProvider.getGson().toJson(list));
    }
}
