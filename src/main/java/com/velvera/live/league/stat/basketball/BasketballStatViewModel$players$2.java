/*
 * Lazy initializer for the LiveData that holds player lookup results, which are typed as Team
 * lists. LazyKt.lazy runs invoke once, on first access, and caches the empty MutableLiveData it
 * returns.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Team;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class BasketballStatViewModel$players$2 extends Lambda<MutableLiveData<List<? extends Team>>> implements Function0<MutableLiveData<List<? extends Team>>> {
    public static final BasketballStatViewModel$players$2 INSTANCE = new BasketballStatViewModel$players$2();

    public BasketballStatViewModel$players$2() {
        // An arity of 0 means the lambda takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Team>> invoke() {

        return new MutableLiveData<>();
    }
}
