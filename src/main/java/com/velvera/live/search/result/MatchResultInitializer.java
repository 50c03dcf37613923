/*
 * Builds, on each invoke, an empty MutableLiveData for lists of matches, used as the lazy
 * initializer of a view model's matchResult.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class MatchResultInitializer extends Lambda<MutableLiveData<List<? extends Match>>> implements Function0<MutableLiveData<List<? extends Match>>> {
    public static final MatchResultInitializer INSTANCE = new MatchResultInitializer();

    public MatchResultInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Match>> invoke() {
        // The holder starts with no value, so getValue returns null until a match search
        // completes.
        return new MutableLiveData<>();
    }
}
