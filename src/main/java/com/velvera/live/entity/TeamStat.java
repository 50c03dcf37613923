/*
 * Holds one team's aggregate statistics as decoded from JSON by Gson, with counting stats as ints
 * and most shooting accuracies as floats. The fields are independent: nothing recomputes an
 * accuracy from its scored and total counts or keeps rebounds in step with the offensive and
 * defensive parts, so values changed through setters may disagree. The transient leagueId, value
 * and valueString are never filled by Gson and hold only what the caller sets.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep protects the class from shrinking and renaming, so Gson's reflection can still match fields
 * to JSON keys.
 */
@Keep
public final class TeamStat {
    /**
     * Keys without SerializedName, such as assists, blocks, matches, points, rebounds, scope,
     * steals and turnovers, are matched by field name; a missing key leaves 0.
     */
    private int assists;
    private int blocks;

    @SerializedName("defensive_rebounds")
    private int defensiveRebounds;

    /**
     * Taken as given from field_goals_accuracy; its scale is whatever the JSON sends, since no
     * division by field_goals_total happens here.
     */
    @SerializedName("field_goals_accuracy")
    private float fieldGoalsAccuracy;

    @SerializedName("field_goals_scored")
    private int fieldGoalsScored;

    /**
     * A total of 0 is stored as is, and nothing here divides by it, so no division by zero arises
     * in this class.
     */
    @SerializedName("field_goals_total")
    private int fieldGoalsTotal;

    @SerializedName("free_throws_accuracy")
    private float freeThrowsAccuracy;

    @SerializedName("free_throws_scored")
    private int freeThrowsScored;

    @SerializedName("free_throws_total")
    private int freeThrowsTotal;
    /**
     * Transient, so Gson neither reads nor writes it; it is null until setLeagueId is called.
     */
    private transient String leagueId;
    private int matches;

    @SerializedName("offensive_rebounds")
    private int offensiveRebounds;
    private int points;

    /**
     * Read from points_against and kept apart from points; no difference or average is computed
     * here.
     */
    @SerializedName("points_against")
    private int pointsAgainst;
    private int rebounds;
    private int scope;
    private int steals;

    @SerializedName("team_id")
    private String teamId;

    @SerializedName("three_pointers_accuracy")
    private float threePointersAccuracy;

    @SerializedName("three_pointers_scored")
    private int threePointersScored;

    @SerializedName("three_pointers_total")
    private int threePointersTotal;

    @SerializedName("total_fouls")
    private int totalFouls;
    private int turnovers;

    /**
     * Unlike the float field-goal, free-throw and three-pointer accuracies, this one is a String,
     * so callers must parse it before comparing numbers, and it is null, not 0, when the key is
     * missing.
     */
    @SerializedName("two_pointers_accuracy")
    private String twoPointersAccuracy;

    @SerializedName("two_pointers_scored")
    private int twoPointersScored;

    @SerializedName("two_pointers_total")
    private int twoPointersTotal;
    /**
     * value starts at 0f and valueString at null; neither is derived from the other.
     */
    private transient float value;
    private transient String valueString;

    public final int getAssists() {
        return this.assists;
    }

    public final int getBlocks() {
        return this.blocks;
    }

    public final int getDefensiveRebounds() {
        return this.defensiveRebounds;
    }

    public final float getFieldGoalsAccuracy() {
        return this.fieldGoalsAccuracy;
    }

    public final int getFieldGoalsScored() {
        return this.fieldGoalsScored;
    }

    public final int getFieldGoalsTotal() {
        return this.fieldGoalsTotal;
    }

    public final float getFreeThrowsAccuracy() {
        return this.freeThrowsAccuracy;
    }

    public final int getFreeThrowsScored() {
        return this.freeThrowsScored;
    }

    public final int getFreeThrowsTotal() {
        return this.freeThrowsTotal;
    }

    public final String getLeagueId() {
        return this.leagueId;
    }

    public final int getMatches() {
        return this.matches;
    }

    public final int getOffensiveRebounds() {
        return this.offensiveRebounds;
    }

    public final int getPoints() {
        return this.points;
    }

    public final int getPointsAgainst() {
        return this.pointsAgainst;
    }

    public final int getRebounds() {
        return this.rebounds;
    }

    public final int getScope() {
        return this.scope;
    }

    public final int getSteals() {
        return this.steals;
    }

    public final String getTeamId() {
        return this.teamId;
    }

    public final float getThreePointersAccuracy() {
        return this.threePointersAccuracy;
    }

    public final int getThreePointersScored() {
        return this.threePointersScored;
    }

    public final int getThreePointersTotal() {
        return this.threePointersTotal;
    }

    public final int getTotalFouls() {
        return this.totalFouls;
    }

    public final int getTurnovers() {
        return this.turnovers;
    }

    public final String getTwoPointersAccuracy() {
        return this.twoPointersAccuracy;
    }

    public final int getTwoPointersScored() {
        return this.twoPointersScored;
    }

    public final int getTwoPointersTotal() {
        return this.twoPointersTotal;
    }

    /**
     * Returns only what setValue stored, or 0f; no statistic is copied into it here.
     */
    public final float getValue() {
        return this.value;
    }

    /**
     * Null unless setValueString was called, since nothing formats value into text.
     */
    public final String getValueString() {
        return this.valueString;
    }

    public final void setAssists(int assists) {
        this.assists = assists;
    }

    public final void setBlocks(int blocks) {
        this.blocks = blocks;
    }

    public final void setDefensiveRebounds(int defensiveRebounds) {
        this.defensiveRebounds = defensiveRebounds;
    }

    public final void setFieldGoalsAccuracy(float fieldGoalsAccuracy) {
        this.fieldGoalsAccuracy = fieldGoalsAccuracy;
    }

    public final void setFieldGoalsScored(int fieldGoalsScored) {
        this.fieldGoalsScored = fieldGoalsScored;
    }

    public final void setFieldGoalsTotal(int fieldGoalsTotal) {
        this.fieldGoalsTotal = fieldGoalsTotal;
    }

    public final void setFreeThrowsAccuracy(float freeThrowsAccuracy) {
        this.freeThrowsAccuracy = freeThrowsAccuracy;
    }

    public final void setFreeThrowsScored(int freeThrowsScored) {
        this.freeThrowsScored = freeThrowsScored;
    }

    public final void setFreeThrowsTotal(int freeThrowsTotal) {
        this.freeThrowsTotal = freeThrowsTotal;
    }

    public final void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public final void setMatches(int matches) {
        this.matches = matches;
    }

    public final void setOffensiveRebounds(int offensiveRebounds) {
        this.offensiveRebounds = offensiveRebounds;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setPointsAgainst(int pointsAgainst) {
        this.pointsAgainst = pointsAgainst;
    }

    public final void setRebounds(int rebounds) {
        this.rebounds = rebounds;
    }

    public final void setScope(int scope) {
        this.scope = scope;
    }

    public final void setSteals(int steals) {
        this.steals = steals;
    }

    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public final void setThreePointersAccuracy(float threePointersAccuracy) {
        this.threePointersAccuracy = threePointersAccuracy;
    }

    public final void setThreePointersScored(int threePointersScored) {
        this.threePointersScored = threePointersScored;
    }

    public final void setThreePointersTotal(int threePointersTotal) {
        this.threePointersTotal = threePointersTotal;
    }

    public final void setTotalFouls(int totalFouls) {
        this.totalFouls = totalFouls;
    }

    public final void setTurnovers(int turnovers) {
        this.turnovers = turnovers;
    }

    /**
     * Accepts any text, including null or a non-numeric string, without checking it.
     */
    public final void setTwoPointersAccuracy(String twoPointersAccuracy) {
        this.twoPointersAccuracy = twoPointersAccuracy;
    }

    public final void setTwoPointersScored(int twoPointersScored) {
        this.twoPointersScored = twoPointersScored;
    }

    public final void setTwoPointersTotal(int twoPointersTotal) {
        this.twoPointersTotal = twoPointersTotal;
    }

    /**
     * Leaves valueString unchanged, so callers that show both must set each one.
     */
    public final void setValue(float value) {
        this.value = value;
    }

    public final void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
