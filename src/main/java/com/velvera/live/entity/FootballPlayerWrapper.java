/*
 * Wraps a decoded list of player statistics under an id, with Gson filling the list from
 * player_stats; both fields stay null when their keys are absent, and the class has no setters for
 * them. The nested Team pairs a team id with a home flag, set through its constructor and setters.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class FootballPlayerWrapper {
    private String id;
    @SerializedName("player_stats")
    private List<FootballPlayer> players;

    public final String getId() {
        return this.id;
    }

    public final List<FootballPlayer> getPlayers() {
        return this.players;
    }

    public static final class Team {
        private String teamId;
        private boolean isHome;

        public Team(String teamId, boolean isHome) {
            this.teamId = teamId;
            this.isHome = isHome;
        }

        public final String getTeamId() {
            return this.teamId;
        }

        public final boolean isHome() {
            return this.isHome;
        }

        public final void setHome(boolean isHome) {
            this.isHome = isHome;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
