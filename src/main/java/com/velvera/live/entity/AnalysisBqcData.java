/*
 * Holds six integer counters, three for the home side and three for the away side, plus a text
 * key, all reached through plain getters and setters with no derived values. The class is marked
 * @Keep, so code shrinking keeps its fields and accessors under their declared names.
 */
package com.velvera.live.entity;

import app.core.AppGlobals;

import androidx.annotation.Keep;

import com.velvera.live.R;

@Keep
public final class AnalysisBqcData {
    /**
     * All six counters start at 0 and accept any int. Nothing checks that they add up to anything
     * or stay non-negative.
     */
    private int home1;
    private int home2;
    private int home3;
    private int away1;
    private int away2;
    private int away3;
    /**
     * Filled from a string resource through AppGlobals.getString each time an instance is built,
     * so the key has a value even if setKey is never called.
     */
    private String key = AppGlobals.getString(R.string.ss);

    public final int getHome1() {
        return home1;
    }

    public final void setHome1(final int homeWinWin) {
        this.home1 = homeWinWin;
    }

    public final int getHome2() {
        return home2;
    }

    public final void setHome2(final int homeWinDraw) {
        this.home2 = homeWinDraw;
    }

    public final int getHome3() {
        return home3;
    }

    public final void setHome3(final int homeWinLoss) {
        this.home3 = homeWinLoss;
    }

    public final int getAway1() {
        return away1;
    }

    public final void setAway1(final int awayWinWin) {
        this.away1 = awayWinWin;
    }

    public final int getAway2() {
        return away2;
    }

    public final void setAway2(final int awayDrawWin) {
        this.away2 = awayDrawWin;
    }

    public final int getAway3() {
        return away3;
    }

    public final void setAway3(final int awayLossWin) {
        this.away3 = awayLossWin;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(final String str) {
        this.key = str;
    }
}
