/*
 * Gson-mapped record of grouped text entries for one match: a good and a bad Item, each split into
 * home and away lists, plus a neutral list not split by side. Every list holds lists of strings.
 * updatedAt is read from updated_at as a long, and matchId from match_id.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class Intelligence {
    private Item bad;
    private Item good;
    private String id;
    @SerializedName(value = "match_id")
    private String matchId;
    private List<? extends List<String>> neutral;
    @SerializedName(value = "updated_at")
    private long updatedAt;

    /**
     * Holds the home and away lists of one group; both getters cast the wildcard fields unchecked
     * and return the stored lists themselves.
     */
    @Keep
    public static final class Item {
        private List<? extends List<String>> away;
        private List<? extends List<String>> home;

        public final List<List<String>> getAway() {
            return (List<List<String>>) this.away;
        }

        public final List<List<String>> getHome() {
            return (List<List<String>>) this.home;
        }

        public final void setAway(List<? extends List<String>> list) {
            this.away = list;
        }

        public final void setHome(List<? extends List<String>> list) {
            this.home = list;
        }
    }

    public final Item getBad() {
        return this.bad;
    }

    public final Item getGood() {
        return this.good;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMatchId() {
        return this.matchId;
    }

    /**
     * Same unchecked cast as in Item: the stored list is returned as is, and inner element types
     * are not verified at run time.
     */
    public final List<List<String>> getNeutral() {
        return (List<List<String>>) this.neutral;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setBad(Item item) {
        this.bad = item;
    }

    public final void setGood(Item item) {
        this.good = item;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setMatchId(String str) {
        this.matchId = str;
    }

    public final void setNeutral(List<? extends List<String>> list) {
        this.neutral = list;
    }

    public final void setUpdatedAt(long j) {
        this.updatedAt = j;
    }
}
