/*
 * Holds one live-stream entry as Gson reads it from JSON. Each field is bound to its annotated
 * key, or to its own field name where no annotation is given. Plain getters and setters expose the
 * fields. getRoomId maps a stored room id of "0" to null, and living() combines liveType,
 * liveStatus and pushStatus into one boolean. The static TYPE_ and STATUS_ constants hold the
 * numeric codes that living() compares against.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the class and its members through code shrinking so that Gson, which matches JSON keys to
 * field names by reflection, can still find every field.
 */
@Keep
public final class Live {
    public static final int TYPE_ANCHOR = 1;
    public static final int TYPE_ROBOT = 2;
    public static final int TYPE_CUSTOM = 3;
    public static final int TYPE_PLAYBACK = 4;
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_REST = 2;
    /**
     * An empty holder with no members of its own; the type and status constants are plain statics
     * on Live.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("live_id")
    private String live_id;
    @SerializedName("play_time")
    private long playTime;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("live_type")
    private int liveType;
    @SerializedName("live_status")
    private int liveStatus;
    @com.google.gson.annotations.SerializedName("push_status")
    private int pushStatus;
    @com.google.gson.annotations.SerializedName("is_hot")
    private int isHot;
    @SerializedName("room_title")
    private String title;
    /**
     * Transient, so Gson neither reads nor writes it. It starts false and changes only through
     * setRecommend.
     */
    private transient boolean recommend;
    @SerializedName("room_cover")
    private String cover;
    /**
     * Unannotated fields such as portrait and heat are matched by their own names, so the JSON key
     * must be exactly "portrait" or "heat".
     */
    private String portrait;
    private long heat;
    @SerializedName("match_type")
    private int matchType;
    @com.google.gson.annotations.SerializedName("fans_number")
    private int fansNumber;
    @SerializedName("match_id")
    private String matchId;
    @SerializedName("tag")
    private String tag;
    @SerializedName("tag2")
    private String tag2;
    @SerializedName("live_url")
    private String liveUrl;
    @SerializedName("live_url_list")
    private List<String> live_url_list;

    @SerializedName("short_name_zh")
    private String short_name_zh;
    /**
     * nickname and nickName below are two separate fields bound to two different keys; they differ
     * only in the case of the N.
     */
    private String nickname;
    @SerializedName("screen_shots")
    private String screenShots;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("live_url_data")
    private String liveUrlData;
    private String nickName;


    /**
     * Gson builds instances through this no-arg constructor. When a response omits live_url_list
     * or short_name_zh, the empty list and empty string set here remain instead of null.
     */
    public Live() {
        this.live_url_list = new ArrayList();
        this.short_name_zh = "";
    }

    public final String getLive_id() {
        return this.live_id;
    }

    public final void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public final long getPlayTime() {
        return this.playTime;
    }

    public final void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * A stored "0" comes back as null, so callers see a single absent-room value: "0" and null
     * both give null, while "123" gives "123".
     */
    public final String getRoomId() {
        return Intrinsics.areEqual(this.roomId, "0") ? (String) null : this.roomId;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final int getLiveType() {
        return this.liveType;
    }

    public final void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public final int getLiveStatus() {
        return this.liveStatus;
    }

    public final void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public final int getPushStatus() {
        return this.pushStatus;
    }

    public final void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public final boolean getRecommend() {
        return this.recommend;
    }

    public final void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final long getHeat() {
        return this.heat;
    }

    public final void setHeat(long heat) {
        this.heat = heat;
    }

    /**
     * Returns the raw int from is_hot rather than a boolean; setHot writes the same field.
     */
    public final int isHot() {
        return this.isHot;
    }

    public final void setHot(int isHot) {
        this.isHot = isHot;
    }

    public final int getMatchType() {
        return this.matchType;
    }

    public final void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public final int getFansNumber() {
        return this.fansNumber;
    }

    public final void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public final String getMatchId() {
        return this.matchId;
    }

    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTag2() {
        return this.tag2;
    }

    public final void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    /**
     * Both branches return the stored cover, so the result is the same whatever the room id holds.
     */
    public final String getCover() {
        if (getRoomId() != null && getRoomId().length() > 0 && FunctionKt.toInt(getRoomId()) != 0) {
            return this.cover;
        }
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final String getLiveUrl() {
        return this.liveUrl;
    }

    public final void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public final List<String> getLive_url_list() {
        return this.live_url_list;
    }

    public final void setLive_url_list(List<String> live_url_list) {
        // Rejects null with an exception, so setter calls never store a null list.
        Intrinsics.checkNotNullParameter(live_url_list, "<set-?>");
        this.live_url_list = live_url_list;
    }

    public final String getShort_name_zh() {
        return this.short_name_zh;
    }

    public final void setShort_name_zh(String short_name_zh) {
        // Rejects null like the list setter, so a setter call never leaves the short name null.
        Intrinsics.checkNotNullParameter(short_name_zh, "<set-?>");
        this.short_name_zh = short_name_zh;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getScreenShots() {
        return this.screenShots;
    }

    public final void setScreenShots(String screenShots) {
        this.screenShots = screenShots;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final String getLiveUrlData() {
        return this.liveUrlData;
    }

    public final void setLiveUrlData(String liveUrlData) {
        this.liveUrlData = liveUrlData;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }


    /**
     * The case values match TYPE_ANCHOR, TYPE_ROBOT and TYPE_CUSTOM. An anchor entry needs
     * liveStatus at STATUS_LIVE and pushStatus 1. Robot and custom entries need only pushStatus 1.
     * TYPE_PLAYBACK, the default 0 and any other type give false. Example: liveType 1, liveStatus
     * 2, pushStatus 1 returns false, while liveType 3 with the same values returns true.
     */
    public final boolean living() {
        switch (this.liveType) {
            case 1:
                return this.liveStatus == 1 && this.pushStatus == 1;
            case 2:
            case 3:
                return this.pushStatus == 1;
            default:
                return false;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; the static
         * Companion field above is built by passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
