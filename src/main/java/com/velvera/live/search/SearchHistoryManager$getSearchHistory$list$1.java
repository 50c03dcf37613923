/*
 * Carries the generic type ArrayList<String> so Gson can rebuild the stored history list.
 */
package com.velvera.live.search;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SearchHistoryManager$getSearchHistory$list$1 extends TypeToken<ArrayList<String>> {
}
