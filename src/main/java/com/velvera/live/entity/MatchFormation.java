/*
 * Holds a match's lineup as Gson reads it: ids, a confirmed int, a formation string for each side
 * and a Player list for each side. Player carries one player's id, team id, shirt number, a first
 * int, position, rating, name, logo, and x and y ints. Every field is reached only through plain
 * getters and setters, with no logic between them.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Kept through code shrinking so that Gson can still match JSON keys to these fields by name.
 */
@Keep
public final class MatchFormation {
    private int id;
    @SerializedName("match_id")
    private int matchId;
    private int confirmed;
    /**
     * The formation strings are stored exactly as received; nothing here parses or checks them.
     */
    @SerializedName("home_formation")
    private String homeFormation;
    @SerializedName("away_formation")
    private String awayFormation;
    /**
     * No defaults are set, so home and away are null when the JSON omits them, and callers must
     * check before iterating.
     */
    private List<Player> home;
    private List<Player> away;


    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getMatchId() {
        return this.matchId;
    }

    public final void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public final int getConfirmed() {
        return this.confirmed;
    }

    public final void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public final String getHomeFormation() {
        return this.homeFormation;
    }

    public final void setHomeFormation(String homeFormation) {
        this.homeFormation = homeFormation;
    }

    public final String getAwayFormation() {
        return this.awayFormation;
    }

    public final void setAwayFormation(String awayFormation) {
        this.awayFormation = awayFormation;
    }

    public final List<Player> getHome() {
        return this.home;
    }

    public final void setHome(List<Player> home) {
        this.home = home;
    }

    public final List<Player> getAway() {
        return this.away;
    }

    public final void setAway(List<Player> away) {
        this.away = away;
    }

    /**
     * Kept like the outer class, since Gson fills its fields by name. team_id and shirt_number map
     * to camelCase fields, and the rest use their own names.
     */
    @Keep
    public static final class Player {
        private int id;
        @SerializedName("team_id")
        private int teamId;
        @SerializedName("shirt_number")
        private int shirtNumber;
        private int first;
        private String position;
        /**
         * rating is kept as a String, so whatever text the JSON carries is stored without number
         * parsing.
         */
        private String rating;
        private String name;
        private String logo;
        /**
         * x and y are plain ints with no range check, and they read 0 when absent.
         */
        private int x;
        private int y;

        public Player() {
        }

        public final int getId() {
            return this.id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final int getTeamId() {
            return this.teamId;
        }

        public final void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public final int getShirtNumber() {
            return this.shirtNumber;
        }

        public final void setShirtNumber(int shirtNumber) {
            this.shirtNumber = shirtNumber;
        }

        public final int getFirst() {
            return this.first;
        }

        public final void setFirst(int first) {
            this.first = first;
        }

        public final String getPosition() {
            return this.position;
        }

        public final void setPosition(String position) {
            this.position = position;
        }

        public final String getRating() {
            return this.rating;
        }

        public final void setRating(String rating) {
            this.rating = rating;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getLogo() {
            return this.logo;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final int getX() {
            return this.x;
        }

        public final void setX(int x) {
            this.x = x;
        }

        public final int getY() {
            return this.y;
        }

        public final void setY(int y) {
            this.y = y;
        }
    }
}
