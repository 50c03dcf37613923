/*
 * Holds a live room's data from a Gson response: cover, title, stream URL, status codes, the match
 * it belongs to, the host's nickname and portrait, and a heat value. Unlike the final entities
 * alongside it, this class and all its accessors are open, so a subclass can override any getter
 * or setter.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;

public class Entity {

    /**
     * Most fields map from snake-case keys, with cover and title reading room_cover and room_title
     * rather than their own names. Heat, nickName and portrait carry no annotation, so their JSON
     * keys are the field names, and renaming those fields changes the mapping.
     */
    @SerializedName("room_cover")
    private String cover;
    private int heat;
    /**
     * Status and type codes are raw ints that default to 0 when absent, and their meanings are not
     * defined here.
     */
    @SerializedName("live_status")
    private int liveStatus;
    @SerializedName("live_type")
    private int liveType;
    @SerializedName("live_url")
    private String liveUrl;
    @SerializedName("match_id")
    private String matchId;
    @SerializedName("match_type")
    private int matchType;
    private String nickName;
    /**
     * playTime is a long holding whatever number the server sends, and this class does no
     * conversion of it.
     */
    @SerializedName("play_time")
    private long playTime;
    private String portrait;
    @SerializedName("push_status")
    private int pushStatus;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("screen_shots")
    private String screenShots;
    @SerializedName("room_title")
    private String title;

    public String getCover() {
        return this.cover;
    }

    public int getHeat() {
        return this.heat;
    }

    public int getLiveStatus() {
        return this.liveStatus;
    }

    public int getLiveType() {
        return this.liveType;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public int getMatchType() {
        return this.matchType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getPlayTime() {
        return this.playTime;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public int getPushStatus() {
        return this.pushStatus;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getScreenShots() {
        return this.screenShots;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCover(String str) {
        this.cover = str;
    }

    public void setHeat(int i) {
        this.heat = i;
    }

    public void setLiveStatus(int i) {
        this.liveStatus = i;
    }

    public void setLiveType(int i) {
        this.liveType = i;
    }

    public void setLiveUrl(String str) {
        this.liveUrl = str;
    }

    public void setMatchId(String str) {
        this.matchId = str;
    }

    public void setMatchType(int i) {
        this.matchType = i;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public void setPlayTime(long j) {
        this.playTime = j;
    }

    public void setPortrait(String str) {
        this.portrait = str;
    }

    public void setPushStatus(int i) {
        this.pushStatus = i;
    }

    public void setRoomId(String str) {
        this.roomId = str;
    }

    public void setScreenShots(String str) {
        this.screenShots = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
