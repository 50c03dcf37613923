/*
 * Loads one league's football statistics, caches them, and builds player and team rankings for a
 * chosen statistic type, publishing each ranking through its own LiveData. getFootballStat starts
 * a request only when none is in flight and nothing is cached. On success, it stores the result
 * and replays the last chosen player and team types. getPlayerStat(type) and getTeamStat(type)
 * remember the type before checking for data, so a type picked before loading finishes is applied
 * when the data arrives. A failed request publishes null to both LiveData.
 */
package com.velvera.live.league.stat.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.FootballStat;
import com.velvera.live.league.stat.StatTypeAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Observer;

public final class FootballStatViewModel extends BaseViewModel<Model> {
    /**
     * Holds the sorted player ranking; set to null when loading or sorting fails.
     */
    private final Lazy playerStatDelegate = LazyKt.lazy(() -> new MutableLiveData<>());

    private final Lazy teamStatDelegate = LazyKt.lazy(() -> new MutableLiveData<>());

    /**
     * True while a request is in flight; together with the cached data, it blocks duplicate
     * requests.
     */
    private boolean loading;

    private FootballStat data;

    private String leagueId;

    /**
     * Last player type requested, kept so onSuccess can rebuild the ranking for it.
     */
    private String playerStatType;

    private String teamStatType;

    public FootballStatViewModel(String leagueId) {
        this.leagueId = leagueId;
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final FootballStat getData() {
        return data;
    }

    public final void getFootballStat() {
        // Once data is cached, calls do nothing until setData(null) clears it.
        if (!loading && data == null) {
            loading = true;
            model.getFootballStat(leagueId).subscribe(new RequestListener<FootballStat>(this) {
                @Override
                public void onFail(Throwable t) {
                    // Both rankings are set to null so observers see the failure; the loading flag
                    // is reset in onFinish.
                    getPlayerStat().setValue(null);
                    getTeamStat().setValue(null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clearing the flag lets a later call start a new request while data is still
                    // null.
                    setLoading(false);
                }

                @Override
                public void onSuccess(FootballStat data) {
                    // Data is cached first because both rebuild methods read this.data. If no type
                    // has been chosen yet, they return without publishing.
                    setData(data);
                    getPlayerStat(playerStatType);
                    getTeamStat(teamStatType);
                }
            });
        }
    }

    public final String getLeagueId() {
        return leagueId;
    }

    public final boolean getLoading() {
        return loading;
    }

    public final MutableLiveData<List<FootballStat.Stat>> getPlayerStat() {
        return (MutableLiveData<List<FootballStat.Stat>>) playerStatDelegate.getValue();
    }

    public final void getPlayerStat(String type) {
        // A null or empty type is ignored and the stored type is left unchanged.
        if (type == null || type.length() == 0) {
            return;
        }
        // Stored even when there is no data yet, so onSuccess can replay it later.
        playerStatType = type;
        FootballStat data = this.data;
        List<FootballStat.Stat> playersStats = data == null ? null : data.getPlayersStats();
        // Without player stats, nothing is published and the LiveData keeps its previous value.
        if (playersStats == null || playersStats.isEmpty()) {
            return;
        }
        FunctionKt.rx(this.data, new Function1<FootballStat, List<FootballStat.Stat>>() {
            @Override
            public List<FootballStat.Stat> invoke(FootballStat data) {
                if (data == null) {
                    return null;
                } else {
                    List<FootballStat.Stat> playerStats = data.getPlayersStats();
                    if (playerStats == null) {
                        return null;
                    }
                    List<FootballStat.Stat> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playerStats, 10));
                    for (FootballStat.Stat stat : playerStats) {
                        // The cached Stat objects are changed in place. A later type change
                        // overwrites value on the same instances held by a list published earlier.
                        stat.setLeagueId(leagueId);
                        // Chooses the field that matches the type label. An unknown label gives 0
                        // to every entry, so all entries tie and the stable sort keeps the source
                        // order.
                        stat.setValue(Intrinsics.areEqual(type, "射手") ? stat.getGoals() : Intrinsics.areEqual(type, "关键传球") ? stat.getKeyPasses() : Intrinsics.areEqual(type, "过人") ? stat.getDribbleSucc() : Intrinsics.areEqual(type, StatTypeAdapter.Companion.getPJ()) ? stat.getSaves() : Intrinsics.areEqual(type, "抢断") ? stat.getTackles() : Intrinsics.areEqual(type, StatTypeAdapter.Companion.getZG()) ? stat.getAssists() : 0);
                        list.add(stat);
                    }
                    // Highest value of the selected statistic first
                    return CollectionsKt.sortedWith(list, new Comparator<FootballStat.Stat>() {
                        @Override
                        public int compare(FootballStat.Stat stat1, FootballStat.Stat stat2) {
                            // Arguments are swapped for descending order: with values 3 and 5,
                            // compareValues(5, 3) is positive, so the stat with 5 comes first.
                            return ComparisonsKt.compareValues(Integer.valueOf(stat2.getValue()), Integer.valueOf(stat1.getValue()));
                        }
                    });
                }
            }
        }, new Observer<List<FootballStat.Stat>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // A failure in the mapping clears the player ranking to null.
                getPlayerStat().setValue(null);
            }

            @Override
            public void onNext(List<FootballStat.Stat> data) {
                getPlayerStat().setValue(data);
            }
        });
    }

    public final String getPlayerStatType() {
        return playerStatType;
    }

    public final MutableLiveData<List<FootballStat.Stat>> getTeamStat() {
        return (MutableLiveData<List<FootballStat.Stat>>) teamStatDelegate.getValue();
    }

    /**
     * Same flow as getPlayerStat(type), but works on the team list with its own set of type
     * labels.
     */
    public final void getTeamStat(String type) {
        if (type == null || type.length() == 0) {
            return;
        }
        teamStatType = type;
        FootballStat data = this.data;
        List<FootballStat.Stat> teamsStats = data == null ? null : data.getTeamsStats();
        if (teamsStats == null || teamsStats.isEmpty()) {
            return;
        }
        FunctionKt.rx(this.data, new Function1<FootballStat, List<FootballStat.Stat>>() {
            @Override
            public List<FootballStat.Stat> invoke(FootballStat data) {
                if (data == null) {
                    return null;
                } else {
                    List<FootballStat.Stat> teamsStats = data.getTeamsStats();
                    if (teamsStats == null) {
                        return null;
                    }
                    List<FootballStat.Stat> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(teamsStats, 10));
                    for (FootballStat.Stat stat : teamsStats) {
                        stat.setLeagueId(leagueId);
                        // Maps one of nine labels to a team field; any other label gives 0 to
                        // every entry, so the list keeps its source order.
                        stat.setValue(Intrinsics.areEqual(type, "点球") ? stat.getPenalty() : Intrinsics.areEqual(type, "关键传球") ? stat.getKeyPasses() : Intrinsics.areEqual(type, StatTypeAdapter.Companion.getJQ()) ? stat.getGoals() : Intrinsics.areEqual(type, "解围") ? stat.getClearances() : Intrinsics.areEqual(type, "拦截") ? stat.getInterceptions() : Intrinsics.areEqual(type, "红牌") ? stat.getRedCards() : Intrinsics.areEqual(type, "射门") ? stat.getShots() : Intrinsics.areEqual(type, "失球") ? stat.getGoalsAgainst() : Intrinsics.areEqual(type, "黄牌") ? stat.getYellowCards() : 0);
                        list.add(stat);
                    }
                    // Highest value of the selected statistic first
                    return CollectionsKt.sortedWith(list, new Comparator<FootballStat.Stat>() {
                        @Override
                        public int compare(FootballStat.Stat stat1, FootballStat.Stat stat2) {
                            // Descending by value, the same as the player ranking.
                            return ComparisonsKt.compareValues(Integer.valueOf(stat2.getValue()), Integer.valueOf(stat1.getValue()));
                        }
                    });
                }
            }
        }, new Observer<List<FootballStat.Stat>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                getTeamStat().setValue(null);
            }

            @Override
            public void onNext(List<FootballStat.Stat> data) {
                getTeamStat().setValue(data);
            }
        });
    }

    public final String getTeamStatType() {
        return teamStatType;
    }

    /**
     * Setting null here allows getFootballStat to fetch again when no request is running.
     */
    public final void setData(FootballStat data) {
        this.data = data;
    }

    public final void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setPlayerStatType(String playerStatType) {
        this.playerStatType = playerStatType;
    }

    public final void setTeamStatType(String teamStatType) {
        this.teamStatType = teamStatType;
    }
}
