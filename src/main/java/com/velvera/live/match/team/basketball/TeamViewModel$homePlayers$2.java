/*
 * Supplies the initializer for TeamViewModel's lazy home-player LiveData: invoke builds an empty
 * MutableLiveData, and the one stateless INSTANCE is handed to LazyKt.lazy.
 */
package com.velvera.live.match.team.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.BasketballPlayer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class TeamViewModel$homePlayers$2 extends Lambda implements Function0  {

    public static final TeamViewModel$homePlayers$2 INSTANCE =new TeamViewModel$homePlayers$2();

    public TeamViewModel$homePlayers$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<BasketballPlayer>> invoke() {
        return new MutableLiveData();
    }
}
