/*
 * Supplies the initializer for TeamViewModel's lazy away-player LiveData: one stateless INSTANCE
 * whose invoke creates a new, empty MutableLiveData when the lazy value is first read.
 */
package com.velvera.live.match.team.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.BasketballPlayer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class TeamViewModel$awayPlayers$2 extends Lambda implements Function0 {

    public static final TeamViewModel$awayPlayers$2 INSTANCE =new TeamViewModel$awayPlayers$2();

    public TeamViewModel$awayPlayers$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final MutableLiveData<List<BasketballPlayer>> invoke() {

        return new MutableLiveData();
    }
}
