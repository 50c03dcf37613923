/*
 * Describes one match: league, time, team names and ids, full-time and half-time scores, two lines
 * (asia and daxiao), and an isHome flag that decides from which side the asia result is read. Four
 * getters derive a value on first call and cache it. getAsiaResult and getDaxiaoResult compare the
 * score with a line, and getAsiaString and getDaxiaoString format the lines through
 * FunctionKt.toFixed. Because the results are cached, set scores, lines and isHome before the
 * first read. Later changes show up only after the cached field is reset through its setter, to
 * -100 for the results or to null or empty for the strings.
 */
package com.velvera.live.entity;

import com.velvera.base.util.FunctionKt;

public final class AnalysisMatch {
    private String league;
    private String time;
    private String awayName;
    private String homeName;
    private String homeId;
    private String awayId;
    private int homeScore;
    private int awayScore;
    private int homeHalfScore;
    private int awayHalfScore;
    /**
     * asia is subtracted from the home goal margin in getAsiaResult. A value that is not a
     * multiple of 0.5 is shown as a split pair by getAsiaString.
     */
    private float asia;
    // -100 marks a result that has not been computed yet
    private int asiaResult = -100;
    private String asiaString;
    private boolean isHome;
    private float daxiao;
    /**
     * Uses -100.0f as its not-yet-computed marker, like asiaResult, but as a float because it
     * holds a goal margin rather than -1, 0 or 1.
     */
    private float daxiaoResult = -100.0f;
    private String daxiaoString;

    public final String getLeague() {
        return this.league;
    }

    public final void setLeague(final String league) {
        this.league = league;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(final String time) {
        this.time = time;
    }

    public final String getAwayName() {
        return this.awayName;
    }

    public final void setAwayName(final String awayName) {
        this.awayName = awayName;
    }

    public final String getHomeName() {
        return this.homeName;
    }

    public final void setHomeName(final String homeName) {
        this.homeName = homeName;
    }

    public final String getHomeId() {
        return this.homeId;
    }

    public final void setHomeId(final String homeId) {
        this.homeId = homeId;
    }

    public final String getAwayId() {
        return this.awayId;
    }

    public final void setAwayId(final String awayId) {
        this.awayId = awayId;
    }

    public final int getHomeScore() {
        return this.homeScore;
    }

    public final void setHomeScore(final int homeScore) {
        this.homeScore = homeScore;
    }

    public final int getAwayScore() {
        return this.awayScore;
    }

    public final void setAwayScore(final int awayScore) {
        this.awayScore = awayScore;
    }

    public final int getHomeHalfScore() {
        return this.homeHalfScore;
    }

    public final void setHomeHalfScore(final int homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public final int getAwayHalfScore() {
        return this.awayHalfScore;
    }

    public final void setAwayHalfScore(final int awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public final float getAsia() {
        return this.asia;
    }

    public final void setAsia(final float asia) {
        this.asia = asia;
    }

    /**
     * diff is the home-minus-away margin minus asia. Its sign gives 1, 0 or -1 from the home
     * side's view, flipped when isHome is false. Example: a 2-1 score with asia 0.5 gives diff
     * 0.5, so the result is 1 when isHome is true and -1 when it is false. A 1-1 score with asia 0
     * gives 0 either way.
     */
    public final int getAsiaResult() {
        // Recomputes only while the cached value is -100, so calling setAsiaResult(-100) forces a
        // fresh calculation from the current scores.
        if (this.asiaResult == -100) {
            final float diff = this.homeScore - this.awayScore - this.asia;
            this.asiaResult = (this.isHome ? ((diff < 0.0f) ? -1 : ((diff > 0.0f) ? 1 : 0)) : ((diff < 0.0f) ? 1 : ((diff > 0.0f) ? -1 : 0)));
        }
        return this.asiaResult;
    }

    public final void setAsiaResult(final int asiaResult) {
        this.asiaResult = asiaResult;
    }

    /**
     * Builds the text only when none is cached or the cached text is empty. A non-empty value
     * stored through setAsiaString is returned exactly as given.
     */
    public final String getAsiaString() {
        final CharSequence asiaString = this.asiaString;
        if (asiaString == null || asiaString.length() == 0) {
            final float asia = this.asia;
            String str;
            // Lines on a 0.5 step are shown as a single number, and quarter lines take the split
            // branch. Float % keeps the sign, so -0.75 % 0.5 is -0.25, which is not 0 and also
            // takes the split branch.
            if (asia % 0.5f == 0.0f) {
                str = FunctionKt.toFixed(Float.valueOf(asia), 2);
            } else {
                // The sign is taken off first so both halves are built from the absolute value.
                // For asia -0.75, the result is "-" followed by toFixed of 0.5 and of 1.0, joined
                // with "/".
                final String str2 = (asia < 0) ? "-" : "";
                final float abs = Math.abs(asia);
                str = str2 + FunctionKt.toFixed(Float.valueOf(abs - 0.25f), 2) + "/" + FunctionKt.toFixed(Float.valueOf(abs + 0.25f), 2);
            }
            this.asiaString = str;
        }
        return this.asiaString;
    }

    public final void setAsiaString(final String asiaString) {
        this.asiaString = asiaString;
    }

    public final boolean isHome() {
        return this.isHome;
    }

    public final void setHome(final boolean isHome) {
        this.isHome = isHome;
    }

    public final float getDaxiao() {
        return this.daxiao;
    }

    public final void setDaxiao(final float daxiao) {
        this.daxiao = daxiao;
    }

    /**
     * Total goals minus the daxiao line, computed once while the field holds -100.0f. Example: a
     * 2-1 score with daxiao 2.5 gives 0.5. The result is positive above the line, negative below
     * it and 0 exactly on it.
     */
    public final float getDaxiaoResult() {
        if (this.daxiaoResult == -100.0f) {
            this.daxiaoResult = this.homeScore + this.awayScore - this.daxiao;
        }
        return this.daxiaoResult;
    }

    public final void setDaxiaoResult(final float daxiaoResult) {
        this.daxiaoResult = daxiaoResult;
    }

    public final String getDaxiaoString() {
        final CharSequence daxiaoString = this.daxiaoString;
        if (daxiaoString == null || daxiaoString.length() == 0) {
            final float daxiao = this.daxiao;
            // Uses the same split rule as getAsiaString, but no sign is taken off, so each half is
            // daxiao minus or plus 0.25. Example: 2.75 gives 2.5 and 3.0 joined with "/".
            this.daxiaoString = (daxiao % 0.5f == 0.0f)
                    ? FunctionKt.toFixed(Float.valueOf(daxiao), 2)
                    : FunctionKt.toFixed(Float.valueOf(this.daxiao - 0.25f), 2) + "/"
                    + FunctionKt.toFixed(Float.valueOf(this.daxiao + 0.25f), 2);
        }
        return this.daxiaoString;
    }

    public final void setDaxiaoString(final String daxiaoString) {
        this.daxiaoString = daxiaoString;
    }
}
