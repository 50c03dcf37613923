/*
 * Holds one stage of a season as parsed from JSON, with three name variants and counts of groups
 * and rounds. copy() builds a separate duplicate of most fields.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Stage {
    @SerializedName("group_count")
    private int groupCount;
    private int id;
    private int mode;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_zh")
    private String nameZh;
    @SerializedName("name_zht")
    private String nameZht;
    private int order;
    /**
     * transient makes Gson skip round in both directions, so it is set only through setRound() and
     * is null after parsing.
     */
    private transient String round;
    @SerializedName("round_count")
    private int roundCount;
    @SerializedName("season_id")
    private int seasonId;
    /**
     * updatedAt is held as an int, read straight from the updated_at key.
     */
    @SerializedName("updated_at")
    private int updatedAt;

    /**
     * Returns a new Stage carrying id, seasonId, nameZh, nameEn, mode, groupCount, roundCount,
     * order and updatedAt. nameZht and round are not copied and stay null in the result. Every
     * copied field is a primitive or a String, so changing the copy through its setters leaves
     * this instance untouched.
     */
    public final Stage copy() {
        Stage stage = new Stage();
        stage.id = this.id;
        stage.seasonId = this.seasonId;
        stage.nameZh = this.nameZh;
        stage.nameEn = this.nameEn;
        stage.mode = this.mode;
        stage.groupCount = this.groupCount;
        stage.roundCount = this.roundCount;
        stage.order = this.order;
        stage.updatedAt = this.updatedAt;
        return stage;
    }

    public final int getGroupCount() {
        return this.groupCount;
    }

    public final int getId() {
        return this.id;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameZh() {
        return this.nameZh;
    }

    public final String getNameZht() {
        return this.nameZht;
    }

    public final int getOrder() {
        return this.order;
    }

    public final String getRound() {
        return this.round;
    }

    public final int getRoundCount() {
        return this.roundCount;
    }

    public final int getSeasonId() {
        return this.seasonId;
    }

    public final int getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public final void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public final void setNameZht(String nameZht) {
        this.nameZht = nameZht;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setRound(String round) {
        this.round = round;
    }

    public final void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public final void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public final void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }
}
