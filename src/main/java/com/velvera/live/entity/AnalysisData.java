/*
 * Gathers the sections of one analysis payload: two AnalysisHistory sections (history and result),
 * a RecentMatch, a GoalDistribution, a JFRank table, and two untyped sections (injury and
 * fixture). Each section is a plain field with a getter and setter and is null until set. The
 * snake_case field names recent_match and goal_distribution carry over unchanged into their
 * accessor names.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class AnalysisData {
    /**
     * history and result share the AnalysisHistory shape of home, vs and away row lists, so either
     * can be passed wherever an AnalysisHistory is expected.
     */
    private AnalysisHistory history;
    private RecentMatch recent_match;
    private GoalDistribution goal_distribution;
    private AnalysisHistory result;
    /**
     * injury and fixture are typed as Object, so any value is accepted. Callers must inspect and
     * cast it before use.
     */
    private Object injury;
    /**
     * The field is named table but typed JFRank, and its accessor pair keeps the name table.
     */
    private JFRank table;
    private Object fixture;

    public final AnalysisHistory getHistory() {
        return this.history;
    }

    public final void setHistory(final AnalysisHistory history) {
        this.history = history;
    }

    public final RecentMatch getRecent_match() {
        return this.recent_match;
    }

    public final void setRecent_match(final RecentMatch recentMatch) {
        this.recent_match = recentMatch;
    }

    public final GoalDistribution getGoal_distribution() {
        return this.goal_distribution;
    }

    public final void setGoal_distribution(final GoalDistribution goalDistribution) {
        this.goal_distribution = goalDistribution;
    }

    public final AnalysisHistory getResult() {
        return this.result;
    }

    public final void setResult(final AnalysisHistory result) {
        this.result = result;
    }

    public final Object getInjury() {
        return this.injury;
    }

    public final void setInjury(final Object injury) {
        this.injury = injury;
    }

    public final JFRank getTable() {
        return this.table;
    }

    public final void setTable(final JFRank jfRank) {
        this.table = jfRank;
    }

    public final Object getFixture() {
        return this.fixture;
    }

    public final void setFixture(final Object fixture) {
        this.fixture = fixture;
    }
}
