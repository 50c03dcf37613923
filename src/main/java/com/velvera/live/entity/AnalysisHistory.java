/*
 * Holds three lists of rows, home, vs and away. Each row is a List<Object> with no fixed element
 * types, so readers pick values by position and cast them.
 */
package com.velvera.live.entity;

import java.util.List;

public final class AnalysisHistory {
    /**
     * All three lists are null until set. Each getter returns the held list itself, so changes
     * made through a returned list are visible here.
     */
    private List<List<Object>> home;
    private List<List<Object>> vs;
    private List<List<Object>> away;

    public final List<List<Object>> getHome() {
        return this.home;
    }

    public final void setHome(final List<List<Object>> home) {
        this.home = home;
    }

    public final List<List<Object>> getVs() {
        return this.vs;
    }

    public final void setVs(final List<List<Object>> vs) {
        this.vs = vs;
    }

    public final List<List<Object>> getAway() {
        return this.away;
    }

    public final void setAway(final List<List<Object>> away) {
        this.away = away;
    }
}
