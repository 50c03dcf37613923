/*
 * Lazy initializer for the LiveData that holds team lookup results. LazyKt.lazy calls invoke on
 * first access and keeps the empty MutableLiveData it creates.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Team;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class BasketballStatViewModel$teams$2 extends Lambda<MutableLiveData<List<? extends Team>>> implements Function0<MutableLiveData<List<? extends Team>>> {
    public static final BasketballStatViewModel$teams$2 INSTANCE = new BasketballStatViewModel$teams$2();

    public BasketballStatViewModel$teams$2() {
        // An arity of 0 means the lambda takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Team>> invoke() {

        return new MutableLiveData<>();
    }
}
