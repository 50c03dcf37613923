/*
 * Carries two untyped tables, home and away, where each row is a list of raw values that callers
 * must interpret by position.
 */
package com.velvera.live.entity;

import java.util.List;

public final class RecentMatch {
    private List<List<Object>> away;
    private List<List<Object>> home;

    public final List<List<Object>> getAway() {
        return this.away;
    }

    public final List<List<Object>> getHome() {
        return this.home;
    }

    public final void setAway(List<List<Object>> value) {
        this.away = value;
    }

    public final void setHome(List<List<Object>> value) {
        this.home = value;
    }
}
