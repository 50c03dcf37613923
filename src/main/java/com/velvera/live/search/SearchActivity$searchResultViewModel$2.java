/*
 * Lazy factory for SearchActivity's SearchResultViewModel. It uses the plain constructor rather
 * than a ViewModel provider, so each activity instance gets its own model.
 */
package com.velvera.live.search;

import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SearchActivity$searchResultViewModel$2 extends Lambda<SearchResultViewModel> implements Function0<SearchResultViewModel> {
    public static final SearchActivity$searchResultViewModel$2 INSTANCE = new SearchActivity$searchResultViewModel$2();

    public SearchActivity$searchResultViewModel$2() {
        super(0);
    }

    @Override
    public final SearchResultViewModel invoke() {
        return new SearchResultViewModel();
    }
}
