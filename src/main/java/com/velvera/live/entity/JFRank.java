/*
 * Standings payload for one event and season: a name, a season label, season and stage ids, and a
 * JFRankAHA holding the table rows. Strings start empty and ids at 0, so those getters return
 * non-null values until a setter stores null; data alone starts null and must be checked before
 * use.
 */
package com.velvera.live.entity;

public final class JFRank {
    private JFRankAHA data;
    private String event_name = "";
    private Integer season_id = Integer.valueOf(0);
    private Integer stage_id = Integer.valueOf(0);
    private String season = "";

    public final JFRankAHA getData() {
        return this.data;
    }

    public final String getEvent_name() {
        return this.event_name;
    }

    public final String getSeason() {
        return this.season;
    }

    public final Integer getSeason_id() {
        return this.season_id;
    }

    public final Integer getStage_id() {
        return this.stage_id;
    }

    public final void setData(JFRankAHA jFRankAHA) {
        this.data = jFRankAHA;
    }

    public final void setEvent_name(String str) {
        this.event_name = str;
    }

    public final void setSeason(String str) {
        this.season = str;
    }

    public final void setSeason_id(Integer num) {
        this.season_id = num;
    }

    public final void setStage_id(Integer num) {
        this.stage_id = num;
    }
}
