/*
 * Holds one room record that Gson fills by reflection from JSON. @SerializedName maps snake_case
 * keys onto the fields, and the class's implicit no-argument constructor runs the field
 * initializers first. Most getters return their field unchanged, but four reshape the result. Both
 * logo getters fall back to a second logo field when the first is null or empty, getMatchId falls
 * back to the numeric id, and getRoomId turns the string "0" into null. Setters write fields
 * directly with no checks, so those read-side fallbacks apply equally to values set in code.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class RoomInfo {
    @SerializedName("away_team_id")
    private String awayId;
    @SerializedName("away_logo")
    private String awayLogo;
    @SerializedName("away_name")
    private String awayName;
    @SerializedName("away_scores")
    private ArrayList<Integer> awayScores;
    /**
     * Second source for the away logo, read from the away_log key. getAwayLogo returns it only
     * when awayLogo is null or empty, while getAway_log returns it raw.
     */
    @SerializedName("away_log")
    private String away_log;
    @SerializedName("competition_id")
    private String competitionId;
    @SerializedName("copy_content")
    private String copyContent;
    @SerializedName("cover_status")
    private int coverStatus;
    private String desc;
    @SerializedName("fans_number")
    private int fansNumber;
    @SerializedName("free_id_list")
    private ArrayList<Long> freeIdList;
    @SerializedName("free_id")
    private long free_id;
    private String groupId;
    private int heat;
    @SerializedName("home_team_id")
    private String homeId;
    @SerializedName("home_log")
    private String homeLog;
    @SerializedName("home_logo")
    private String homeLogo;
    @SerializedName("home_name")
    private String homeName;
    @SerializedName("home_scores")
    private ArrayList<Integer> homeScores;
    /**
     * Also feeds getMatchId, which uses it as decimal text when matchId is null or empty; it stays
     * 0 when the key is absent.
     */
    private int id;
    private int language;
    @SerializedName("live_trailer")
    private String liveTrailer;
    @SerializedName("live_url")
    private String liveUrl;
    /**
     * Read from the set_data key, not from a key named after the field; it stays null when that
     * key is absent.
     */
    @SerializedName("set_data")
    private MarqueeText marqueeText;
    @SerializedName("match_id")
    private String matchId;
    @SerializedName("max_online")
    private int maxOnline;
    private String nickname;
    private String phone;
    private String portrait;
    @SerializedName("push_status")
    private int pushStatus;
    @SerializedName("recomm_footer_sort")
    private int recommFooterSort;
    @SerializedName("recomm_footer_status")
    private int recommFooterStatus;
    @SerializedName("recomm_type_sort")
    private int recommTypeSort;
    @SerializedName("recomm_type_status")
    private int recommTypeStatus;
    @SerializedName("room_cover")
    private String roomCover;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("room_status")
    private int roomStatus;
    @SerializedName("room_title")
    private String roomTitle;
    private int type;
    @SerializedName("update_time")
    private int updateTime;
    @SerializedName("user_id")
    private long userId;
    /**
     * Defaults to 1 rather than 0 because Gson calls the no-argument constructor, so this
     * initializer runs and the value survives when live_status is missing.
     */
    @SerializedName("live_status")
    private int liveStatus = 1;
    /**
     * The field is named matchType but its JSON key is type_id, separate from the plain type
     * field. It defaults to 1 when type_id is absent.
     */
    @SerializedName("type_id")
    private int matchType = 1;
    /**
     * This field and the list below start as an empty string and an empty list, so they are
     * non-null after construction and when their keys are absent.
     */
    @SerializedName("live_url_data")
    private String live_url_data = "";
    @SerializedName("live_url_list")
    private List<String> live_url_list = new ArrayList<>();

    public final String getAwayId() {
        return this.awayId;
    }

    /**
     * Returns awayLogo unless it is null or empty, in which case it returns away_log, which may
     * itself be null. Example: awayLogo "" and away_log "a.png" gives "a.png"; awayLogo "b.png"
     * gives "b.png" whatever away_log holds.
     */
    public final String getAwayLogo() {
        // Viewed as a CharSequence only to test its length. A string of spaces has a length above
        // 0, so it is returned as is.
        CharSequence logo = this.awayLogo;
        if (logo == null || logo.length() == 0) {
            return this.away_log;
        }
        return this.awayLogo;
    }

    public final String getAwayName() {
        return this.awayName;
    }

    /**
     * Returns the stored list object itself, so changes the caller makes show up in this RoomInfo.
     * It is null when away_scores was absent.
     */
    public final ArrayList<Integer> getAwayScores() {
        return this.awayScores;
    }

    public final String getAway_log() {
        return this.away_log;
    }

    public final String getCompetitionId() {
        return this.competitionId;
    }

    public final String getCopyContent() {
        return this.copyContent;
    }

    public final int getCoverStatus() {
        return this.coverStatus;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getFansNumber() {
        return this.fansNumber;
    }

    public final ArrayList<Long> getFreeIdList() {
        return this.freeIdList;
    }

    public final long getFree_id() {
        return this.free_id;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final int getHeat() {
        return this.heat;
    }

    public final String getHomeId() {
        return this.homeId;
    }

    public final String getHomeLog() {
        return this.homeLog;
    }

    /**
     * Same fallback as getAwayLogo: it uses homeLog when homeLogo is null or empty. Example:
     * homeLogo null and homeLog "h.png" gives "h.png".
     */
    public final String getHomeLogo() {
        CharSequence logo = this.homeLogo;
        if (logo == null || logo.length() == 0) {
            return this.homeLog;
        }
        return this.homeLogo;
    }

    public final String getHomeName() {
        return this.homeName;
    }

    public final ArrayList<Integer> getHomeScores() {
        return this.homeScores;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLanguage() {
        return this.language;
    }

    public final int getLiveStatus() {
        return this.liveStatus;
    }

    public final String getLiveTrailer() {
        return this.liveTrailer;
    }

    public final String getLiveUrl() {
        return this.liveUrl;
    }

    public final String getLive_url_data() {
        return this.live_url_data;
    }

    public final List<String> getLive_url_list() {
        return this.live_url_list;
    }

    public final MarqueeText getMarqueeText() {
        return this.marqueeText;
    }

    /**
     * Never returns null: it gives matchId when it has text, otherwise id as decimal text.
     * Example: matchId null and id 1234 gives "1234"; with both unset it gives "0".
     */
    public final String getMatchId() {
        CharSequence value = this.matchId;
        if (value == null || value.length() == 0) {
            return String.valueOf(this.id);
        }
        return this.matchId;
    }

    public final int getMatchType() {
        return this.matchType;
    }

    public final int getMaxOnline() {
        return this.maxOnline;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final int getPushStatus() {
        return this.pushStatus;
    }

    public final int getRecommFooterSort() {
        return this.recommFooterSort;
    }

    public final int getRecommFooterStatus() {
        return this.recommFooterStatus;
    }

    public final int getRecommTypeSort() {
        return this.recommTypeSort;
    }

    public final int getRecommTypeStatus() {
        return this.recommTypeStatus;
    }

    public final String getRoomCover() {
        return this.roomCover;
    }

    /**
     * Treats only the exact string "0" as no room and returns null. Any other value passes through
     * unchanged, including null, "" and "00". Example: roomId "0" gives null, while "57" gives
     * "57".
     */
    public final String getRoomId() {
        if ("0".equals(this.roomId)) {
            return null;
        }
        return this.roomId;
    }

    public final int getRoomStatus() {
        return this.roomStatus;
    }

    public final String getRoomTitle() {
        return this.roomTitle;
    }

    public final int getType() {
        return this.type;
    }

    public final int getUpdateTime() {
        return this.updateTime;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    /**
     * Stores the value raw; an empty string here still makes getAwayLogo fall back to away_log.
     */
    public final void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public final void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public final void setAwayScores(ArrayList<Integer> awayScores) {
        this.awayScores = awayScores;
    }

    public final void setAway_log(String away_log) {
        this.away_log = away_log;
    }

    public final void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public final void setCopyContent(String copyContent) {
        this.copyContent = copyContent;
    }

    public final void setCoverStatus(int coverStatus) {
        this.coverStatus = coverStatus;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public final void setFreeIdList(ArrayList<Long> freeIdList) {
        this.freeIdList = freeIdList;
    }

    public final void setFree_id(long free_id) {
        this.free_id = free_id;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setHeat(int heat) {
        this.heat = heat;
    }

    public final void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public final void setHomeLog(String homeLog) {
        this.homeLog = homeLog;
    }

    public final void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public final void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public final void setHomeScores(ArrayList<Integer> homeScores) {
        this.homeScores = homeScores;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLanguage(int language) {
        this.language = language;
    }

    public final void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public final void setLiveTrailer(String liveTrailer) {
        this.liveTrailer = liveTrailer;
    }

    public final void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public final void setLive_url_data(String live_url_data) {
        this.live_url_data = live_url_data;
    }

    /**
     * Stores the given list itself, not a copy, and accepts null, which replaces the default empty
     * list.
     */
    public final void setLive_url_list(List<String> live_url_list) {
        this.live_url_list = live_url_list;
    }

    public final void setMarqueeText(MarqueeText marqueeText) {
        this.marqueeText = marqueeText;
    }

    /**
     * Storing null or an empty string here makes getMatchId report the numeric id instead.
     */
    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public final void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public final void setMaxOnline(int maxOnline) {
        this.maxOnline = maxOnline;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public final void setRecommFooterSort(int recommFooterSort) {
        this.recommFooterSort = recommFooterSort;
    }

    public final void setRecommFooterStatus(int recommFooterStatus) {
        this.recommFooterStatus = recommFooterStatus;
    }

    public final void setRecommTypeSort(int recommTypeSort) {
        this.recommTypeSort = recommTypeSort;
    }

    public final void setRecommTypeStatus(int recommTypeStatus) {
        this.recommTypeStatus = recommTypeStatus;
    }

    public final void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    /**
     * Storing "0" is allowed, but getRoomId then reports null.
     */
    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public final void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
