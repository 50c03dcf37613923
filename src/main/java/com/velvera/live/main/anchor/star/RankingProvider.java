/*
 * Supplies the factory that AnchorStarViewModel's lazy ranking field uses, taking no arguments.
 */
package com.velvera.live.main.anchor.star;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Anchor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * A single shared INSTANCE is enough because the factory holds no state.
 */
final class RankingProvider extends Lambda<MutableLiveData<List<Anchor>>> implements Function0<MutableLiveData<List<Anchor>>> {
    public static final RankingProvider INSTANCE = new RankingProvider();

    RankingProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Anchor>> invoke() {
        // A new, empty LiveData is returned on each call, so two view models never share one
        // ranking.
        return new MutableLiveData();
    }
}
