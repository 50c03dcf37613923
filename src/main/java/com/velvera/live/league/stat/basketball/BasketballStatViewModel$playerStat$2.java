/*
 * Lazy initializer for the view model's player ranking LiveData. The shared INSTANCE is passed to
 * LazyKt.lazy, which calls invoke once, on first access, to create an empty MutableLiveData.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.PlayerStat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class BasketballStatViewModel$playerStat$2 extends Lambda<MutableLiveData<List<? extends PlayerStat>>> implements Function0<MutableLiveData<List<? extends PlayerStat>>> {
    public static final BasketballStatViewModel$playerStat$2 INSTANCE = new BasketballStatViewModel$playerStat$2();

    public BasketballStatViewModel$playerStat$2() {
        // An arity of 0 means the lambda takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends PlayerStat>> invoke() {

        return new MutableLiveData<>();
    }
}
