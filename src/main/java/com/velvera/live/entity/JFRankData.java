/*
 * One row of a standings table with a team id, position, played, won, drawn, lost, goals, against
 * and pts. Every count is a boxed Integer starting at 0, so a fresh row reads as zeros rather than
 * nulls. Setters accept null, after which the getter returns null and unboxing it throws
 * NullPointerException.
 */
package com.velvera.live.entity;

public final class JFRankData {
    private Integer against = Integer.valueOf(0);
    private Integer drawn = Integer.valueOf(0);
    private Integer goals = Integer.valueOf(0);
    private Integer lost = Integer.valueOf(0);
    /**
     * Default one-character label kept until a setter replaces it; this class gives it no other
     * meaning.
     */
    private String name = "总";
    private Integer played = Integer.valueOf(0);
    private Integer position = Integer.valueOf(0);
    private Integer pts = Integer.valueOf(0);
    private Integer team_id = Integer.valueOf(0);
    private Integer won = Integer.valueOf(0);

    public final Integer getAgainst() {
        return this.against;
    }

    public final Integer getDrawn() {
        return this.drawn;
    }

    public final Integer getGoals() {
        return this.goals;
    }

    public final Integer getLost() {
        return this.lost;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getPlayed() {
        return this.played;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final Integer getPts() {
        return this.pts;
    }

    public final Integer getTeam_id() {
        return this.team_id;
    }

    public final Integer getWon() {
        return this.won;
    }

    public final void setAgainst(Integer num) {
        this.against = num;
    }

    public final void setDrawn(Integer num) {
        this.drawn = num;
    }

    public final void setGoals(Integer num) {
        this.goals = num;
    }

    public final void setLost(Integer num) {
        this.lost = num;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPlayed(Integer num) {
        this.played = num;
    }

    public final void setPosition(Integer num) {
        this.position = num;
    }

    public final void setPts(Integer num) {
        this.pts = num;
    }

    public final void setTeam_id(Integer num) {
        this.team_id = num;
    }

    public final void setWon(Integer num) {
        this.won = num;
    }
}
