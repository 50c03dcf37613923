/*
 * Loads realtime basketball data for a match and publishes the home and away player lists as two
 * lazily created LiveData objects. getPlayers(matchId, str) shows a loading state, fetches through
 * the shared Model, and on success parses data.players and runs the per-team parse for index 0 and
 * then index 1. The per-team overload hands that work to FunctionKt.rx, with an observer that
 * posts into the matching LiveData.
 */
package com.velvera.live.match.team.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BasketballPlayer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TeamViewModel extends BaseViewModel<Model> {

    /**
     * Created on the first read of its getter, so every later call returns the same LiveData for
     * the life of this view model.
     */
    private final Lazy awayPlayers = LazyKt.lazy(TeamViewModel$awayPlayers$2.INSTANCE);

    private final Lazy homePlayers = LazyKt.lazy(TeamViewModel$homePlayers$2.INSTANCE);

    @Override
    public Model createModel() {

        return Model.INSTANCE;
    }

    public final MutableLiveData<List<BasketballPlayer>> getAwayPlayers() {

        return (MutableLiveData) awayPlayers.getValue();
    }

    public final MutableLiveData<List<BasketballPlayer>> getHomePlayers() {

        return (MutableLiveData) homePlayers.getValue();
    }

    public final void getPlayers(Integer matchId, String str) {
        showLoading();
        ((Model) model).getBasketballRealtimeData(matchId, str).subscribe(new Observer<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable th) {
                hideLoading();

                // A failed request sets both teams to null, so observers of either list see the
                // failure.
                getHomePlayers().setValue(null);
                getAwayPlayers().setValue(null);
            }

            @Override
            public void onNext(String str) {
                try {
                    // Loading is hidden before parsing. If the response lacks data or
                    // data.players, neither LiveData is updated.
                    hideLoading();

                    JSONObject data = new JSONObject(str).optJSONObject("data");

                    if (data != null) {
                        JSONArray players = data.optJSONArray("players");

                        if (players != null) {
                            TeamViewModel.this.getPlayers(players, 0);
                            TeamViewModel.this.getPlayers(players, 1);
                        }
                    }
                } catch (Throwable th) {
                    // A checked JSONException from new JSONObject leaves onNext through the
                    // generic rethrow below.
                    throw rethrow(th);
                }
            }

            // Rethrows checked exceptions unchanged without declaring them
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    public final void getPlayers(JSONArray array, int index) {
        Intrinsics.checkNotNullParameter(array, "array");

        // The lambda ignores its string argument. index selects both the team slot to parse and
        // the LiveData to fill.
        FunctionKt.rx("", new TeamViewModel$getPlayers$2(array, index), new TeamViewModel$getPlayers$3(index, this));
    }
}
