/*
 * Wraps a basketball statistics response as two Gson-mapped lists, player_stats and team_stats.
 * Each list is null when its key is missing, and its setter replaces it wholesale rather than
 * merging.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class BasketballStat {

    @SerializedName("player_stats")
    private List<PlayerStat> playerStats;
    @SerializedName("team_stats")
    private List<TeamStat> teamStats;

    public final List<PlayerStat> getPlayerStats() {
        return this.playerStats;
    }

    public final List<TeamStat> getTeamStats() {
        return this.teamStats;
    }

    public final void setPlayerStats(List<PlayerStat> list) {
        this.playerStats = list;
    }

    public final void setTeamStats(List<TeamStat> list) {
        this.teamStats = list;
    }
}
