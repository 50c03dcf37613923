/*
 * Loads basketball statistics for one league and turns them into sorted player and team ranking
 * lists for observers. getBasketballStat fetches the league data once, guarded by the loading flag
 * and by data already being set. On success it stores the data, recomputes both rankings with the
 * last chosen list types, and then looks up the players and teams named in the stats.
 * getPlayerStat and getTeamStat remember the chosen type and hand the data, a mapper and an
 * observer to FunctionKt.rx. The mapper computes a per-entry value and sorts descending, and the
 * observer posts the result to the matching LiveData. The four LiveData holders are created lazily
 * on first access.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BasketballStat;
import com.velvera.live.entity.PlayerStat;
import com.velvera.live.entity.Team;
import com.velvera.live.entity.TeamStat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class BasketballStatViewModel extends BaseViewModel<Model> {

    /**
     * leagueId is sent with the stats request and is copied onto every PlayerStat and TeamStat
     * entry by the mappers.
     */
    public BasketballStatViewModel(String leagueId) {
        this.leagueId = leagueId;
    }

    @Override
    public Model createModel() {
        // Returns the single Model.INSTANCE object rather than creating a new model.
        return Model.INSTANCE;
    }

    public final BasketballStat getData() {
        return this.data;
    }

    public final String getLeagueId() {
        return this.leagueId;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    /**
     * The LiveData is created empty on the first call through the lazy delegate, and later calls
     * return the same object. It is set to null when a load or a mapping fails.
     */
    public final MutableLiveData<List<PlayerStat>> getPlayerStat() {
        return (MutableLiveData) this.playerStat$delegate.getValue();
    }

    /**
     * Holds the last non-empty type passed to getPlayerStat. It is null until then, and onSuccess
     * then skips the player ranking.
     */
    public final String getPlayerStatType() {
        return this.playerStatType;
    }

    /**
     * Filled by getPlayerById. It holds Team lists because that is the type the model's player
     * lookup returns.
     */
    public final MutableLiveData<List<Team>> getPlayers() {
        return (MutableLiveData) this.players$delegate.getValue();
    }

    public final MutableLiveData<List<TeamStat>> getTeamStat() {
        return (MutableLiveData) this.teamStat$delegate.getValue();
    }

    public final String getTeamStatType() {
        return this.teamStatType;
    }

    public final MutableLiveData<List<Team>> getTeams() {
        return (MutableLiveData) this.teams$delegate.getValue();
    }

    /**
     * Once data is non-null, later getBasketballStat calls return early, so the stats are not
     * fetched again.
     */
    public final void setData(BasketballStat data) {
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

    private BasketballStat data;
    /**
     * True while a stats request is in flight, which blocks duplicate requests.
     */
    private boolean loading;
    private String leagueId;
    /**
     * Each LiveData holder is created only when its getter is first called.
     */
    private final Lazy playerStat$delegate = LazyKt.lazy(BasketballStatViewModel$playerStat$2.INSTANCE);
    private String teamStatType;
    private final Lazy teamStat$delegate = LazyKt.lazy(BasketballStatViewModel$teamStat$2.INSTANCE);
    private final Lazy teams$delegate = LazyKt.lazy(BasketballStatViewModel$teams$2.INSTANCE);
    private final Lazy players$delegate = LazyKt.lazy(BasketballStatViewModel$players$2.INSTANCE);
    private String playerStatType;

    public final void getBasketballStat() {
        // A second call made during an active request does nothing.
        if (loading) return;
        // Data that is already loaded is never refetched; rankings for a new type are recomputed
        // from it through getPlayerStat or getTeamStat.
        if (data != null) return;

        // The flag is set before subscribing, so a repeat call made before the response arrives
        // returns at once.
        loading = true;

        model.getBasketballStat(leagueId).subscribe(new RequestListener<BasketballStat>(this) {
            @Override
            public void onSuccess(BasketballStat d) {
                // The data must be stored first, because each of the four calls below reads the
                // data field and not d.
                setData(d);
                // These calls use the types remembered from earlier calls. A type that is still
                // null makes the call return without doing any work.
                getPlayerStat(playerStatType);
                getTeamStat(teamStatType);
                // The id lookups run after the rankings and fill the teams and players LiveData.
                getTeamById();
                getPlayerById();
            }

            @Override
            public void onFinish() {
                // The flag is cleared after the base onFinish. After a failure data is still null,
                // so a later call is not blocked and fetches again.
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void onFail(Throwable e) {
                // Null is posted to both rankings so observers can tell the load failed. The teams
                // and players LiveData are left unchanged.
                getPlayerStat().setValue(null);
                getTeamStat().setValue(null);
            }
        });
    }

    /**
     * Requests details for every player id in the loaded stats and posts the reply to getPlayers.
     * It returns early when no stats are loaded or the player list is empty.
     */
    public final void getPlayerById() {
        BasketballStat currentData = data;
        List<PlayerStat> playerStats = null;
        List<PlayerStat> currentStats = currentData != null ? currentData.getPlayerStats() : null;
        if (currentStats == null || currentStats.isEmpty()) return;

        Model model = this.model;
        BasketballStat latestData = data;
        if (latestData != null) {
            playerStats = latestData.getPlayerStats();
        }
        // Comma-separated list of all non-empty player ids
        String playerIds = null;
        if (playerStats != null) {
            // Collects each entry's player id in order. The list is sized to the stats list, and
            // collectionSizeOrDefault falls back to 10 only for a non-Collection.
            ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playerStats, 10));
            for (PlayerStat stat : playerStats) {
                ids.add(stat.getPlayerId());
            }
            Collection<String> nonEmptyIds = new ArrayList<>();
            for (String id : ids) {
                // Null and empty ids are dropped, so the joined string has no empty slots. For
                // example, ids "7", "", null and "12" give "7,12".
                if (id != null && id.length() != 0) {
                    nonEmptyIds.add(id);
                }
            }
            // A limit of -1 means no truncation, so the "..." marker is never added. The prefix
            // and postfix are empty.
            playerIds = CollectionsKt.joinToString(nonEmptyIds, ",", "", "", -1, "...", null);
        }
        // A failed lookup is ignored, so getPlayers keeps whatever it held before.
        model.getPlayerById(2, playerIds).subscribe(new RequestListener<List<Team>>() {
            @Override
            public void onSuccess(List<Team> data) {
                getPlayers().setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Recomputes the player ranking for the given list type and posts it to getPlayerStat. A null
     * or empty type is ignored, and nothing runs while no player stats are loaded.
     */
    public final void getPlayerStat(String type) {
        // Sets each player's ranking value for the chosen list and sorts descending by it
        final class PlayerStatMapper extends Lambda<List<? extends PlayerStat>> implements Function1<BasketballStat, List<? extends PlayerStat>> {
            final String type;

            PlayerStatMapper(String type) {
                super(1);
                this.type = type;
            }

            @Override
            public final List<PlayerStat> invoke(BasketballStat basketballStat) {
                float f;
                // A missing list yields null rather than an empty list.
                List<PlayerStat> playerStats = basketballStat != null ? basketballStat.getPlayerStats() : null;
                String statType = this.type;
                BasketballStatViewModel basketballStatViewModel = BasketballStatViewModel.this;
                if (playerStats == null) return null;
                List<PlayerStat> source = playerStats;
                Collection<PlayerStat> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
                for (Object item : source) {
                    PlayerStat playerStat = (PlayerStat) item;
                    // Entries are changed in place. The PlayerStat objects held in data get their
                    // leagueId and value overwritten, so a later call with another type replaces
                    // the earlier values.
                    playerStat.setLeagueId(basketballStatViewModel.getLeagueId());
                    // Each value is a total divided by matches; for example 250 points over 10
                    // matches gives 25.0; zero matches divide by one. An unknown type gives 0 for
                    // every player, so the order stays the same.
                    switch (statType) {
                        case "得分榜":
                            f = (float) playerStat.getPoint() * 1.0f / (float) Math.max(1, playerStat.getMatches());
                            break;
                        case "抢断榜":
                            f = (float) playerStat.getSteals() * 1.0f / (float) Math.max(1, playerStat.getMatches());
                            break;
                        case "封盖榜":
                            f = (float) playerStat.getBlocks() * 1.0f / (float) Math.max(1, playerStat.getMatches());
                            break;
                        case "篮板榜":
                            f = (float) playerStat.getRebounds() * 1.0f / (float) Math.max(1, playerStat.getMatches());
                            break;
                        case "助攻榜":
                            f = (float) playerStat.getAssists() * 1.0f / (float) Math.max(1, playerStat.getMatches());
                            break;
                        case "贡献值":
                            f = (float) playerStat.getPoint() * 1.0f / (float) Math.max(1, playerStat.getMatches());
                            break;
                        case "失误榜":
                            f = (float) playerStat.getTurnovers() * 1.0f / (float) Math.max(1, playerStat.getMatches());
                            break;
                        case "犯规榜":
                            f = (float) playerStat.getPersonalFouls() * 1.0f / (float) Math.max(1, playerStat.getMatches());
                            break;
                        default:
                            f = 0.0f;
                            break;
                    }
                    // Only the numeric value is written here. Unlike the team mapper, this mapper
                    // sets no display string.
                    playerStat.setValue(f);
                    destination.add(playerStat);
                }
                // sortedWith returns a new list and sorts stably, so players with equal values
                // keep their source order.
                return CollectionsKt.sortedWith(destination, new BasketballStatViewModel$getPlayerStat$1$invoke$$inlined$sortedByDescending$1<>());
            }
        }

        // onError posts null and onNext posts the sorted list. Completion needs no action.
        class PlayerStatObserver implements Observer<List<? extends PlayerStat>> {
            @Override
            public void onError(Throwable e) {
                getPlayerStat().setValue(null);
            }

            @Override
            public void onNext(List<? extends PlayerStat> list) {
                // The wildcard list is cast to the LiveData's element type. The mapper already
                // returns List<PlayerStat>.
                getPlayerStat().setValue((List<PlayerStat>) list);
            }

            @Override
            public void onCompleted() {
            }
        }

        String statType = type;
        // A null or empty type returns before it is remembered, so playerStatType keeps the last
        // valid choice.
        if ((statType == null || statType.length() == 0)) return;
        // The type is stored before the data check, so a type chosen before the load finishes is
        // applied later by onSuccess.
        playerStatType = statType;

        List<PlayerStat> playerStats = data != null ? data.getPlayerStats() : null;

        boolean empty = (playerStats == null || playerStats.isEmpty());
        if (empty) return;

        // The mapper reads the player list from the data object passed in here, not from the
        // field.
        FunctionKt.rx(data, new PlayerStatMapper(type), new PlayerStatObserver());
    }

    /**
     * Requests details for every team id in the loaded stats and posts the reply to getTeams. It
     * returns early when no team stats are loaded or the list is empty.
     */
    public final void getTeamById() {
        BasketballStat currentData = data;
        List<TeamStat> teamStats = null;
        List<TeamStat> currentStats = currentData != null ? currentData.getTeamStats() : null;
        if (currentStats == null || currentStats.isEmpty()) return;

        Model model = this.model;
        BasketballStat latestData = data;
        if (latestData != null) {
            teamStats = latestData.getTeamStats();
        }
        // Comma-separated list of all non-empty team ids
        String teamIds = null;
        if (teamStats != null) {
            // Collects each entry's team id in order, with the list sized to the stats list.
            ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(teamStats, 10));
            for (TeamStat stat : teamStats) {
                ids.add(stat.getTeamId());
            }
            Collection<String> nonEmptyIds = new ArrayList<>();
            for (String id : ids) {
                // Null and empty ids are skipped. For example, ids "3", null and "9" give "3,9".
                if (id != null && id.length() != 0) {
                    nonEmptyIds.add(id);
                }
            }
            // With a limit of -1 every id is joined with commas and nothing is truncated.
            teamIds = CollectionsKt.joinToString(nonEmptyIds, ",", "", "", -1, "...", null);
        }
        // Errors are ignored, leaving getTeams at its previous value.
        model.getTeamById(2, teamIds).subscribe(new RequestListener<List<Team>>() {
            @Override
            public void onSuccess(List<Team> data) {
                getTeams().setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Follows the same flow as getPlayerStat for teams. It also fills a display string for each
     * entry and posts the sorted list to getTeamStat.
     */
    public final void getTeamStat(String type) {

        // Sets each team's ranking value and display text for the chosen list and sorts descending by value
        final class TeamStatMapper extends Lambda<List<? extends TeamStat>> implements Function1<BasketballStat, List<? extends TeamStat>> {
            final String type;

            TeamStatMapper(String type) {
                super(1);
                this.type = type;
            }

            @Override
            public final List<TeamStat> invoke(BasketballStat basketballStat) {
                List<TeamStat> teamStats = basketballStat != null ? basketballStat.getTeamStats() : null;
                String statType = this.type;
                BasketballStatViewModel basketballStatViewModel = BasketballStatViewModel.this;
                // A missing team list yields null rather than an empty list.
                if (teamStats == null) return null;
                String valueString;
                List<TeamStat> source = teamStats;
                Collection<TeamStat> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
                for (Object item : source) {
                    TeamStat teamStat = (TeamStat) item;
                    // TeamStat objects in data are updated in place, just as players are.
                    teamStat.setLeagueId(basketballStatViewModel.getLeagueId());
                    // A type with no matching case leaves value and valueString as a previous call
                    // set them, whereas the player mapper resets the value to 0.
                    switch (statType) {
                        case "助攻榜":
                            // The division has no guard against zero matches. In float division 0
                            // matches gives Infinity, or NaN when the total is also 0, rather than
                            // an exception. For example, 95 assists over 4 matches stores 23.75,
                            // which toFixed then formats for display.
                            teamStat.setValue(((float) teamStat.getAssists() * 1.0f / (float) teamStat.getMatches()));
                            valueString = FunctionKt.toFixed(Float.valueOf(teamStat.getValue()), 1);
                            teamStat.setValueString(valueString);
                            break;
                        case "篮板榜":
                            teamStat.setValue(((float) teamStat.getRebounds() * 1.0f / (float) teamStat.getMatches()));
                            valueString = FunctionKt.toFixed(Float.valueOf(teamStat.getValue()), 1);
                            teamStat.setValueString(valueString);
                            break;
                        case "得分榜":
                            teamStat.setValue(((float) teamStat.getPoints() * 1.0f / (float) teamStat.getMatches()));
                            valueString = FunctionKt.toFixed(Float.valueOf(teamStat.getValue()), 1);
                            teamStat.setValueString(valueString);
                            break;
                        case "盖帽榜":
                            teamStat.setValue(((float) teamStat.getBlocks() * 1.0f / (float) teamStat.getMatches()));
                            valueString = FunctionKt.toFixed(Float.valueOf(teamStat.getValue()), 1);
                            teamStat.setValueString(valueString);
                            break;
                        case "抢断榜":
                            teamStat.setValue(((float) teamStat.getSteals() * 1.0f / (float) teamStat.getMatches()));
                            valueString = FunctionKt.toFixed(Float.valueOf(teamStat.getValue()), 1);
                            teamStat.setValueString(valueString);
                            break;
                        case "投篮命中率":
                            // The accuracy value is used as it is, not divided by matches, and a
                            // '%' is appended to its formatted text.
                            teamStat.setValue(teamStat.getFieldGoalsAccuracy());
                            valueString = new StringBuilder().append(FunctionKt.toFixed(Float.valueOf(teamStat.getFieldGoalsAccuracy()), 1)).append('%').toString();
                            teamStat.setValueString(valueString);
                            break;
                        case "三分命中率":
                            teamStat.setValue(teamStat.getThreePointersAccuracy());
                            valueString = new StringBuilder().append(FunctionKt.toFixed(Float.valueOf(teamStat.getThreePointersAccuracy()), 1)).append('%').toString();
                            teamStat.setValueString(valueString);
                            break;
                    }
                    destination.add(teamStat);
                }
                // The stable descending sort keeps teams with equal values in their source order.
                return CollectionsKt.sortedWith(destination, new BasketballStatViewModel$getTeamStat$1$invoke$$inlined$sortedByDescending$1<>());
            }
        }

        // Mirrors the player observer. Errors post null and each result replaces the team ranking.
        class TeamStatObserver implements Observer<List<? extends TeamStat>> {
            @Override
            public void onError(Throwable e) {
                getTeamStat().setValue(null);
            }

            @Override
            public void onNext(List<? extends TeamStat> list) {
                getTeamStat().setValue((List<TeamStat>) list);
            }

            @Override
            public void onCompleted() {
            }
        }

        String statType = type;
        if ((statType == null || statType.length() == 0)) return;
        // The type is remembered before the data check, so onSuccess can apply it once the stats
        // arrive.
        teamStatType = statType;

        List<TeamStat> teamStats = data != null ? data.getTeamStats() : null;

        boolean empty = (teamStats == null || teamStats.isEmpty());
        if (empty) return;

        // The mapper reads the team list from the data passed here.
        FunctionKt.rx(data, new TeamStatMapper(type), new TeamStatObserver());
    }

}
