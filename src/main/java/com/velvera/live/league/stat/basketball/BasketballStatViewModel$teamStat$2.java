/*
 * Lazy initializer for the team ranking LiveData. LazyKt.lazy calls invoke once, on the first
 * getTeamStat() access, and that same empty MutableLiveData is returned afterwards.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.TeamStat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class BasketballStatViewModel$teamStat$2 extends Lambda<MutableLiveData<List<? extends TeamStat>>> implements Function0<MutableLiveData<List<? extends TeamStat>>> {
    public static final BasketballStatViewModel$teamStat$2 INSTANCE = new BasketballStatViewModel$teamStat$2();

    public BasketballStatViewModel$teamStat$2() {
        // An arity of 0 means the lambda takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends TeamStat>> invoke() {

        return new MutableLiveData<>();
    }
}
