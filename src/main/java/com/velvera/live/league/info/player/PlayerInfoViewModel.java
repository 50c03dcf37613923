/*
 * Loads a player's details and then that player's team, exposing each through its own LiveData.
 * Overloads share a name: the no-argument getters return the LiveData, while the argument versions
 * start a request through the shared Model. A player result that is not null is tagged with the
 * requested type and triggers the team request with its teamId. A failed request publishes null,
 * and a team reply publishes the first listed team whose id matches, or null.
 */
package com.velvera.live.league.info.player;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.PlayerInfo;
import com.velvera.live.entity.Team;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlayerInfoViewModel extends BaseViewModel<Model> {

    private final Lazy playerInfo = LazyKt.lazy(() -> new MutableLiveData<PlayerInfo>());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<PlayerInfo> getPlayerInfo() {
        return (MutableLiveData) playerInfo.getValue();
    }

    public final void getPlayerInfo(Integer type, String playerId) {
        ((Model) model).getPlayerInfo(type, playerId).subscribe(new RequestListener<PlayerInfo>() {
            @Override
            public void onFail(Throwable th) {
                getPlayerInfo().setValue(null);
            }

            @Override
            public void onSuccess(PlayerInfo playerInfo) {
                if (playerInfo != null) {
                    // Stores the requested type on the result so observers of the player can read
                    // it.
                    playerInfo.setType(type);
                    // The team load starts only for a non-null player, so a null reply leaves the
                    // team LiveData unchanged.
                    getTeam(type, playerInfo.getTeamId());
                }
                // A null reply is published just like a failure.
                getPlayerInfo().setValue(playerInfo);
            }
        });
    }

    private final Lazy team = LazyKt.lazy(() -> new MutableLiveData<Team>());

    public final MutableLiveData<Team> getTeam() {
        return (MutableLiveData) team.getValue();
    }

    public final void getTeam(Integer type, String teamId) {
        ((Model) model).getTeamById(type, teamId).subscribe(new RequestListener<List<Team>>() {

            @Override
            public void onFail(Throwable th) {
                getTeam().setValue(null);
            }

            @Override
            public void onSuccess(List<Team> list) {
                // Example: reply [team "7", team "9"] with teamId "9" publishes team "9"; an empty
                // or null list, or no matching id, publishes null.
                Team match = null;
                if (list != null) {
                    Iterator<Team> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Team candidate = iterator.next();
                        // Intrinsics.areEqual is a null-safe equality, so a null candidate id
                        // matches only a null teamId.
                        if (Intrinsics.areEqual(candidate.getId(), teamId)) {
                            match = candidate;
                            break;
                        }
                    }
                }
                getTeam().setValue(match);
            }
        });
    }
}
