/*
 * Holds three standings tables as lists of JFRankData, named all, home and away; each is null
 * until set, so callers must check before iterating.
 */
package com.velvera.live.entity;

import java.util.List;

public final class JFRankAHA {
    private List<JFRankData> all;
    private List<JFRankData> away;
    private List<JFRankData> home;

    public final List<JFRankData> getAll() {
        return this.all;
    }

    public final List<JFRankData> getAway() {
        return this.away;
    }

    public final List<JFRankData> getHome() {
        return this.home;
    }

    public final void setAll(List<JFRankData> list) {
        this.all = list;
    }

    public final void setAway(List<JFRankData> list) {
        this.away = list;
    }

    public final void setHome(List<JFRankData> list) {
        this.home = list;
    }
}
