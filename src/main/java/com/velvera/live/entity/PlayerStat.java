/*
 * Holds a basketball player's season totals as parsed from JSON and turns them into labelled Skill
 * rows for display. Gson fills the counters and the accuracy strings. leagueId, skills and value
 * are transient, so they are never read from JSON: the caller sets them, and getSkills builds
 * skills lazily. getSkills reads matches, first, minutesPlayed, point, the shot totals, the
 * accuracy strings and the rebound counts, divides the counts by the match count, and caches the
 * thirteen rows it produces.
 */
package com.velvera.live.entity;

import app.core.AppGlobals;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.league.info.player.skill.Skill;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Keep
public final class PlayerStat {
    private int assists;
    private int blocks;
    private int court;
    @SerializedName("defensive_rebounds")
    private int defensiveRebounds;
    @SerializedName("field_goals_accuracy")
    private String fieldGoalsAccuracy;
    @SerializedName("field_goals_scored")
    private int fieldGoalsScored;
    @SerializedName("field_goals_total")
    private int fieldGoalsTotal;
    private int first;
    @SerializedName("free_throws_accuracy")
    private String freeThrowsAccuracy;
    @SerializedName("free_throws_scored")
    private int freeThrowsScored;
    @SerializedName("free_throws_total")
    private int freeThrowsTotal;
    /**
     * Transient, so only setLeagueId fills it; JSON never does.
     */
    private transient String leagueId;
    private int matches;
    @SerializedName("minutes_played")
    private int minutesPlayed;
    @SerializedName("offensive_rebounds")
    private int offensiveRebounds;
    @SerializedName("personal_fouls")
    private int personalFouls;
    @SerializedName("player_id")
    private String playerId;
    private int point;
    private int rebounds;
    private int scope;
    /**
     * Cache for getSkills; once non-empty it is returned as is, so later counter updates do not
     * show up until setSkills(null) or an empty list clears it.
     */
    private transient List<Skill> skills;
    private int steals;
    @SerializedName("team_id")
    private String teamId;
    @SerializedName("three_points_accuracy")
    private String threePointsAccuracy;
    @SerializedName("three_points_scored")
    private int threePointsScored;
    @SerializedName("three_points_total")
    private int threePointsTotal;
    private int turnovers;
    @SerializedName("two_points_accuracy")
    private String twoPointsAccuracy;
    @SerializedName("two_points_scored")
    private int twoPointsScored;
    @SerializedName("two_points_total")
    private int twoPointsTotal;
    private transient float value;

    public final int getAssists() {
        return this.assists;
    }

    public final int getBlocks() {
        return this.blocks;
    }

    public final int getCourt() {
        return this.court;
    }

    public final int getDefensiveRebounds() {
        return this.defensiveRebounds;
    }

    public final String getFieldGoalsAccuracy() {
        return this.fieldGoalsAccuracy;
    }

    public final int getFieldGoalsScored() {
        return this.fieldGoalsScored;
    }

    public final int getFieldGoalsTotal() {
        return this.fieldGoalsTotal;
    }

    public final int getFirst() {
        return this.first;
    }

    public final String getFreeThrowsAccuracy() {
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

    public final int getMinutesPlayed() {
        return this.minutesPlayed;
    }

    public final int getOffensiveRebounds() {
        return this.offensiveRebounds;
    }

    public final int getPersonalFouls() {
        return this.personalFouls;
    }

    public final String getPlayerId() {
        return this.playerId;
    }

    public final int getPoint() {
        return this.point;
    }

    public final int getRebounds() {
        return this.rebounds;
    }

    public final int getScope() {
        return this.scope;
    }

    public final List<Skill> getSkills() {
        Collection<Skill> current = this.skills;
        if (current == null || current.isEmpty()) {
            ArrayList<Skill> list = new ArrayList<>();
            // Divisor for every per-game figure: 0 matches becomes 1, which avoids division by
            // zero and makes each per-game value equal its season total.
            float games = this.matches == 0 ? 1.0F : this.matches;
            // Each Skill takes a group label, a row label and the display text; the first three
            // rows form the game group: appearances, the value of first under a label from the
            // string resource, and minutes per game.
            list.add(new Skill("比赛", "出场", String.valueOf(this.matches)));
            list.add(new Skill("比赛", AppGlobals.getString(R.string.firstRound), String.valueOf(this.first)));
            // Example: minutesPlayed 330 over 10 matches gives 33.0F, which is passed to
            // FunctionKt.toFixed with 1 before the minutes suffix is appended.
            list.add(new Skill("比赛", "场均时间",
                    FunctionKt.toFixed(Float.valueOf(this.minutesPlayed * 1.0F / games), 1) + "分钟"));
            // This row carries two averages separated by a slash, points per game and free throws
            // scored per game; e.g. 250 points and 40 free throws over 10 matches give 25.0 and
            // 4.0 before formatting.
            list.add(new Skill("得分", "场均得分/罚球",
                    FunctionKt.toFixed(Float.valueOf(this.point * 1.0F / games), 1) + "分/"
                    + FunctionKt.toFixed(Float.valueOf(this.freeThrowsScored * 1.0F / games), 1) + "分"));
            // Shot rows average the attempt counts (the *Total fields), not the makes, and each is
            // followed by the matching accuracy string.
            list.add(new Skill("得分", "场均投篮",
                    FunctionKt.toFixed(Float.valueOf(this.fieldGoalsTotal * 1.0F / games), 1) + "次"));
            // Accuracy strings are shown as received with a percent sign appended; no scaling is
            // applied here.
            list.add(new Skill("得分", "投篮命中率", this.fieldGoalsAccuracy + "%"));
            list.add(new Skill("得分", "场均三分",
                    FunctionKt.toFixed(Float.valueOf(this.threePointsTotal * 1.0F / games), 1) + "次"));
            list.add(new Skill("得分", "三分命中率", this.threePointsAccuracy + "%"));
            list.add(new Skill("得分", "场均罚球",
                    FunctionKt.toFixed(Float.valueOf(this.freeThrowsTotal * 1.0F / games), 1) + "次"));
            list.add(new Skill("得分", "罚球命中率", this.freeThrowsAccuracy + "%"));
            // Rebound group: total, offensive and defensive rebounds, each averaged over the same
            // divisor.
            list.add(new Skill("篮板", "场均篮板",
                    FunctionKt.toFixed(Float.valueOf(this.rebounds * 1.0F / games), 1) + "个"));
            list.add(new Skill("篮板", "前场篮板",
                    FunctionKt.toFixed(Float.valueOf(this.offensiveRebounds * 1.0F / games), 1) + "个"));
            list.add(new Skill("篮板", "后场篮板",
                    FunctionKt.toFixed(Float.valueOf(this.defensiveRebounds * 1.0F / games), 1) + "个"));
            // The list always has thirteen rows, so the emptiness check above short-circuits on
            // every later call.
            this.skills = list;
        }
        return this.skills;
    }

    public final int getSteals() {
        return this.steals;
    }

    public final String getTeamId() {
        return this.teamId;
    }

    public final String getThreePointsAccuracy() {
        return this.threePointsAccuracy;
    }

    public final int getThreePointsScored() {
        return this.threePointsScored;
    }

    public final int getThreePointsTotal() {
        return this.threePointsTotal;
    }

    public final int getTurnovers() {
        return this.turnovers;
    }

    public final String getTwoPointsAccuracy() {
        return this.twoPointsAccuracy;
    }

    public final int getTwoPointsScored() {
        return this.twoPointsScored;
    }

    public final int getTwoPointsTotal() {
        return this.twoPointsTotal;
    }

    public final float getValue() {
        return this.value;
    }

    public final void setAssists(int value) {
        this.assists = value;
    }

    public final void setBlocks(int value) {
        this.blocks = value;
    }

    public final void setCourt(int value) {
        this.court = value;
    }

    public final void setDefensiveRebounds(int value) {
        this.defensiveRebounds = value;
    }

    public final void setFieldGoalsAccuracy(String value) {
        this.fieldGoalsAccuracy = value;
    }

    public final void setFieldGoalsScored(int value) {
        this.fieldGoalsScored = value;
    }

    public final void setFieldGoalsTotal(int value) {
        this.fieldGoalsTotal = value;
    }

    public final void setFirst(int value) {
        this.first = value;
    }

    public final void setFreeThrowsAccuracy(String value) {
        this.freeThrowsAccuracy = value;
    }

    public final void setFreeThrowsScored(int value) {
        this.freeThrowsScored = value;
    }

    public final void setFreeThrowsTotal(int value) {
        this.freeThrowsTotal = value;
    }

    public final void setLeagueId(String value) {
        this.leagueId = value;
    }

    public final void setMatches(int value) {
        this.matches = value;
    }

    public final void setMinutesPlayed(int value) {
        this.minutesPlayed = value;
    }

    public final void setOffensiveRebounds(int value) {
        this.offensiveRebounds = value;
    }

    public final void setPersonalFouls(int value) {
        this.personalFouls = value;
    }

    public final void setPlayerId(String value) {
        this.playerId = value;
    }

    public final void setPoint(int value) {
        this.point = value;
    }

    public final void setRebounds(int value) {
        this.rebounds = value;
    }

    public final void setScope(int value) {
        this.scope = value;
    }

    public final void setSkills(List<Skill> value) {
        this.skills = value;
    }

    public final void setSteals(int value) {
        this.steals = value;
    }

    public final void setTeamId(String value) {
        this.teamId = value;
    }

    public final void setThreePointsAccuracy(String value) {
        this.threePointsAccuracy = value;
    }

    public final void setThreePointsScored(int value) {
        this.threePointsScored = value;
    }

    public final void setThreePointsTotal(int value) {
        this.threePointsTotal = value;
    }

    public final void setTurnovers(int value) {
        this.turnovers = value;
    }

    public final void setTwoPointsAccuracy(String value) {
        this.twoPointsAccuracy = value;
    }

    public final void setTwoPointsScored(int value) {
        this.twoPointsScored = value;
    }

    public final void setTwoPointsTotal(int value) {
        this.twoPointsTotal = value;
    }

    public final void setValue(float value) {
        this.value = value;
    }
}
