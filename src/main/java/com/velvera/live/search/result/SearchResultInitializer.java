/*
 * Builds, on each invoke, an empty MutableLiveData for a SearchResult, used as the lazy
 * initializer of a view model's searchResult.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.SearchResult;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SearchResultInitializer extends Lambda<MutableLiveData<SearchResult>> implements Function0<MutableLiveData<SearchResult>> {
    public static final SearchResultInitializer INSTANCE = new SearchResultInitializer();

    public SearchResultInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<SearchResult> invoke() {
        return new MutableLiveData<>();
    }
}
