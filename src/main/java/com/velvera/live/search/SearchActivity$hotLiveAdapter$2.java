/*
 * Lazy factory for SearchActivity's hot live adapter: a new LiveAdapter inside the no_living
 * wrapper. Each invoke makes new instances, and the Lazy that holds it calls it at most once.
 */
package com.velvera.live.search;

import com.velvera.live.main.home.LiveAdapter;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class SearchActivity$hotLiveAdapter$2 extends Lambda<SearchActivity$hotLiveAdapter$2$1> implements Function0<SearchActivity$hotLiveAdapter$2$1> {
    public static final SearchActivity$hotLiveAdapter$2 INSTANCE = new SearchActivity$hotLiveAdapter$2();

    public SearchActivity$hotLiveAdapter$2() {
        super(0);
    }

    @Override
    public final SearchActivity$hotLiveAdapter$2$1 invoke() {
        return new SearchActivity$hotLiveAdapter$2$1(new LiveAdapter());
    }
}
