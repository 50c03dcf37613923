/*
 * Gson-mapped odds record for one match and one company, holding three string lists, a score
 * string and an initial flag. Two transient Index fields, init and realTime, let one object carry
 * separate snapshots; Gson skips transient fields, so those two are only ever set in code.
 * getCompanyName turns the numeric company id into a display name from a fixed table. The class is
 * open, and IndexFootballBody extends it.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Index {
    private List<String> asia;
    private List<String> bs;
    @SerializedName(value = "company_id")
    private Integer companyId = 4;
    private List<String> eu;
    private String id;
    private transient Index init;
    @SerializedName(value = "is_initial")
    private int isInitial;
    @SerializedName(value = "match_id")
    private String matchId;
    private transient Index realTime;
    private String scores;

    public final List<String> getAsia() {
        return this.asia;
    }

    public final List<String> getBs() {
        return this.bs;
    }

    public final Integer getCompanyId() {
        return this.companyId;
    }

    /**
     * Walks a nested conditional on companyId: ids 2 through 19, 21 and 22 each map to one fixed
     * name, while null, 1, 20 and any other value fall through to the empty string. For example id
     * 2 fails the very first test and returns the last literal, and id 22 returns the literal just
     * before the empty string.
     */
    public final String getCompanyName() {
        Integer num = this.companyId;
        return (num == null || num.intValue() != 2) ? (num == null || num.intValue() != 3) ? (num == null || num.intValue() != 4) ? (num == null || num.intValue() != 5) ? (num == null || num.intValue() != 6) ? (num == null || num.intValue() != 7) ? (num == null || num.intValue() != 8) ? (num == null || num.intValue() != 9) ? (num == null || num.intValue() != 10) ? (num == null || num.intValue() != 11) ? (num == null || num.intValue() != 12) ? (num == null || num.intValue() != 13) ? (num == null || num.intValue() != 14) ? (num == null || num.intValue() != 15) ? (num == null || num.intValue() != 16) ? (num == null || num.intValue() != 17) ? (num == null || num.intValue() != 18) ? (num == null || num.intValue() != 19) ? (num == null || num.intValue() != 21) ? (num == null || num.intValue() != 22) ? "" : "平博" : "188" : "竞彩官方" : "Fun88" : "18Bet" : "盈禾" : "利记" : "12bet" : "Inter wetten" : "EuroBet" : "韦德" : "易胜博" : "威廉希尔" : "SNAI" : "澳彩" : "明陞" : "立博" : "10BET" : "皇冠" : "BET365";
    }

    public final List<String> getEu() {
        return this.eu;
    }

    public final String getId() {
        return this.id;
    }

    public final Index getInit() {
        return this.init;
    }

    public final String getMatchId() {
        return this.matchId;
    }

    public final Index getRealTime() {
        return this.realTime;
    }

    public final String getScores() {
        return this.scores;
    }

    /**
     * Returns the raw is_initial int; the shown code attaches no meaning to its values.
     */
    public final int isInitial() {
        return this.isInitial;
    }

    public final void setAsia(List<String> list) {
        this.asia = list;
    }

    public final void setBs(List<String> list) {
        this.bs = list;
    }

    public final void setCompanyId(Integer num) {
        this.companyId = num;
    }

    public final void setEu(List<String> list) {
        this.eu = list;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setInit(Index index) {
        this.init = index;
    }

    public final void setInitial(int i) {
        this.isInitial = i;
    }

    public final void setMatchId(String str) {
        this.matchId = str;
    }

    public final void setRealTime(Index index) {
        this.realTime = index;
    }

    public final void setScores(String str) {
        this.scores = str;
    }
}
