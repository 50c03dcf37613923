/*
 * Builds, on each invoke, an empty Boolean MutableLiveData, used as the lazy initializer of the
 * view model's general searching flag.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SearchingInitializer extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final SearchingInitializer INSTANCE = new SearchingInitializer();

    public SearchingInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
