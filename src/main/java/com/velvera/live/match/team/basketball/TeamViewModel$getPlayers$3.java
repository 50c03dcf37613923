/*
 * Routes one team's parsed player list to TeamViewModel's LiveData. Index 0 targets home and any
 * other index targets away, and an error posts null to that same LiveData.
 */
package com.velvera.live.match.team.basketball;

import com.velvera.live.entity.BasketballPlayer;

import java.util.List;

import rx.Observer;

public final class TeamViewModel$getPlayers$3 implements Observer {
    public final int index;
    public final TeamViewModel viewModel;

    public TeamViewModel$getPlayers$3(int index, TeamViewModel vm) {
        this.index = index;
        this.viewModel = vm;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        (index == 0 ? viewModel.getHomePlayers() : viewModel.getAwayPlayers()).setValue(null);
    }

    @Override
    public void onNext(Object o) {
        // Bridges the untyped rx callback to the typed overload through an unchecked cast.
        onNext((List) o);
    }

    public void onNext(List<BasketballPlayer> list) {
        (index == 0 ? viewModel.getHomePlayers() : viewModel.getAwayPlayers()).setValue(list);
    }
}
