/*
 * A mutable tally of nine integer counters: win, fail and draw, their asia-prefixed counterparts,
 * and da, xiao and zou, each with a plain getter and setter. Nothing here computes or checks
 * totals, so any counting comes from outside the class.
 */
package com.velvera.live.entity;

public final class AnalysisCount {
    /**
     * Every counter starts at 0 and stays there until its setter is called. Setters overwrite
     * rather than add, so accumulating a count needs a get followed by a set.
     */
    private int win;
    private int fail;
    private int draw;
    /**
     * The asia counters are independent of win, fail and draw, and nothing keeps the two groups in
     * step.
     */
    private int asiaWin;
    private int asiaFail;
    private int asiaDraw;
    /**
     * Three further counters that start at 0 and are overwritten by their setters, like the rest.
     */
    private int da;
    private int xiao;
    private int zou;

    public final int getWin() {
        return this.win;
    }

    public final void setWin(final int win) {
        this.win = win;
    }

    public final int getFail() {
        return this.fail;
    }

    public final void setFail(final int fail) {
        this.fail = fail;
    }

    public final int getDraw() {
        return this.draw;
    }

    public final void setDraw(final int draw) {
        this.draw = draw;
    }

    public final int getAsiaWin() {
        return this.asiaWin;
    }

    public final void setAsiaWin(final int asiaWin) {
        this.asiaWin = asiaWin;
    }

    public final int getAsiaFail() {
        return this.asiaFail;
    }

    public final void setAsiaFail(final int asiaFail) {
        this.asiaFail = asiaFail;
    }

    public final int getAsiaDraw() {
        return this.asiaDraw;
    }

    public final void setAsiaDraw(final int asiaDraw) {
        this.asiaDraw = asiaDraw;
    }

    public final int getDa() {
        return this.da;
    }

    public final void setDa(final int da) {
        this.da = da;
    }

    public final int getXiao() {
        return this.xiao;
    }

    public final void setXiao(final int xiao) {
        this.xiao = xiao;
    }

    public final int getZou() {
        return this.zou;
    }

    public final void setZou(final int zou) {
        this.zou = zou;
    }
}
