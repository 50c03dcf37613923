/*
 * Carries the app-wide settings the server returns as one JSON object. Gson fills it from the
 * @SerializedName keys, so a Java field may be renamed freely, but its key string must match the
 * payload exactly. Strings start as empty strings and ints as 0, except three ints that start at 8
 * or 1. A key missing from the payload leaves that starting value in place. Callers read values
 * through the getters and may replace them through the setters. The String and list setters reject
 * null, but Gson writes fields by reflection and never goes through those checks.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@Keep
public final class ServerConfig {

    /**
     * Each String field starts as an empty string, so an absent key reads back as "" rather than
     * null. An explicit JSON null still overwrites it with null, because Gson assigns the parsed
     * value to non-primitive fields even when that value is null.
     */
    @SerializedName("start_up_img")
    private String start_up_img = "";
    @SerializedName("start_up_url")
    private String start_up_url = "";
    @SerializedName("top_title")
    private String top_title = "";
    @SerializedName("chatroom_content")
    private String chatroom_content = "";
    /**
     * Int fields start at 0, so after parsing a missing key and a key sent as 0 cannot be told
     * apart.
     */
    @SerializedName("all_chat")
    private int all_chat;
    /**
     * The is_has_* values are kept as ints, not booleans. Their getters keep the isHas names yet
     * return the int, and their setters drop the "is" prefix (setHasChat, setHasHistory and so
     * on).
     */
    @SerializedName("is_has_chat")
    private int isHasChat;
    @SerializedName("is_has_history")
    private int isHasHistory;
    @SerializedName("is_has_communication")
    private int isHasCommunication;
    @SerializedName("is_has_private")
    private int isHasPrivate;
    @SerializedName("is_has_add_friend")
    private int isHasAddFriend;
    @SerializedName("is_has_analysis")
    private int isHasAnalysis;
    @SerializedName("is_has_intelligence")
    private int isHasIntelligence;
    @SerializedName("hide_live")
    private int hide_live;
    @SerializedName("is_tourists_chat")
    private int is_tourists_chat;
    @SerializedName("openguest")
    private int openguest;
    /**
     * Read back through isMaintain() and written through setMaintain(). Like the other flags, it
     * holds whatever integer the server sent.
     */
    @SerializedName("is_maintain")
    private int isMaintain;
    @SerializedName("app_68")
    private String app_68 = "";
    @SerializedName("chat_interval_time")
    private int chat_interval_time;
    @SerializedName("pmd_content")
    private String pmd_content = "";
    @SerializedName("pmd_url")
    private String pmd_url = "";
    @SerializedName("ad_status")
    private int ad_status;
    @SerializedName("ad_img")
    private String ad_img = "";
    /**
     * The field name differs from its key: the payload's private_message_over lands here and is
     * exposed as getMessageOverTime/setMessageOverTime.
     */
    @SerializedName("private_message_over")
    private int messageOverTime;
    @SerializedName("ad_url")
    private String ad_url = "";
    @SerializedName("host_id_copy")
    private String host_id_copy = "";
    /**
     * Kept as an int. A payload number outside the int range makes Gson fail the whole parse
     * rather than truncate the value.
     */
    @SerializedName("service_uid")
    private int service_uid;

    @SerializedName("match_ad_img")
    private String match_ad_img = "";
    @SerializedName("match_ad_url")
    private String match_ad_url = "";

    @SerializedName("home_red_img")
    private String home_red_img = "";
    @SerializedName("home_red_url")
    private String home_red_url = "";

    /**
     * chat_hb_price and chat_hb_time are kept as the raw strings the server sends. Nothing here
     * parses them, so any numeric reading is left to callers.
     */
    @SerializedName("chat_hb_price")
    private String chat_hb_price = "";
    @SerializedName("red_envelope_weclome")
    private String red_envelope_weclome = "";
    @SerializedName("chat_hb_time")
    private String chat_hb_time = "";
    @SerializedName("ball_news_comment")
    private int ball_news_comment;
    @SerializedName("shop_open_status")
    private int shop_open_status;
    @SerializedName("night_url")
    private String night_url = "";
    @SerializedName("is_show_night")
    private int is_show_night;
    /**
     * Stored as received; no URL format check happens on parse or through setLog_api_url.
     */
    @SerializedName("log_api_url")
    private String log_api_url = "";
    /**
     * Starts at 8 rather than 0, so when the payload omits chat_ad_interval the getter returns 8.
     * A payload value, including 0, replaces it.
     */
    @SerializedName("chat_ad_interval")
    private int chat_ad_interval = 8;
    @SerializedName("openad_img")
    private String openad_img = "";
    @SerializedName("openad_url")
    private String openad_url = "";
    @SerializedName("live_load_img")
    private String live_load_img = "";
    /**
     * Starts at 1, so a payload without is_show_up68_copy_share reads back as 1, not 0.
     */
    @SerializedName("is_show_up68_copy_share")
    private int is_show_up68_copy_share = 1;
    /**
     * Also starts at 1; it is read through is_lb() and written through set_lb().
     */
    @SerializedName("is_lb")
    private int is_lb = 1;
    /**
     * Filled from the tap_show key, not from a key called customTab.
     */
    @SerializedName("tap_show")
    private int customTab;
    @SerializedName("openad_time")
    private int openad_time;
    @SerializedName("live_jump_time")
    private int live_jump_time;
    @SerializedName("live_jump_url")
    private String live_jump_url = "";
    @SerializedName("live_jump_info")
    private String live_jump_info = "";
    @SerializedName("live_jump_new_channel")
    private String live_jump_new_channel = "";
    @SerializedName("live_jump_bao")
    private String live_jump_bao = "";
    /**
     * Starts as an empty list, so a missing forever_url key yields a list with no elements. A JSON
     * array replaces the whole list with a newly parsed one, and a JSON null leaves the field
     * null.
     */
    @SerializedName("forever_url")
    private ArrayList<String> foreverUrl = new ArrayList<>();
    /**
     * homeLogo and homeLogoB take the home_lefttop_white_gif and home_lefttop_black_gif keys
     * respectively.
     */
    @SerializedName("home_lefttop_white_gif")
    private String homeLogo = "";
    @SerializedName("home_lefttop_black_gif")
    private String homeLogoB = "";

    /**
     * Getters hand back the stored value as is; for Strings that is "" whenever the payload left
     * the key out.
     */
    public final String getAd_img() {
        return this.ad_img;
    }

    public final int getAd_status() {
        return this.ad_status;
    }

    public final String getAd_url() {
        return this.ad_url;
    }

    public final int getAll_chat() {
        return this.all_chat;
    }

    public final String getApp_68() {
        return this.app_68;
    }

    public final int getBall_news_comment() {
        return this.ball_news_comment;
    }

    /**
     * Returns 8 unless the payload or setChat_ad_interval supplied another value.
     */
    public final int getChat_ad_interval() {
        return this.chat_ad_interval;
    }

    public final String getChat_hb_price() {
        return this.chat_hb_price;
    }

    public final String getChat_hb_time() {
        return this.chat_hb_time;
    }

    public final int getChat_interval_time() {
        return this.chat_interval_time;
    }

    public final String getChatroom_content() {
        return this.chatroom_content;
    }

    public final int getCustomTab() {
        return this.customTab;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes what
     * every later caller of this getter sees.
     */
    public final ArrayList<String> getForeverUrl() {
        return this.foreverUrl;
    }

    public final int getHide_live() {
        return this.hide_live;
    }

    public final String getHomeLogo() {
        return this.homeLogo;
    }

    public final String getHomeLogoB() {
        return this.homeLogoB;
    }

    public final String getHome_red_img() {
        return this.home_red_img;
    }

    public final String getHome_red_url() {
        return this.home_red_url;
    }

    public final String getHost_id_copy() {
        return this.host_id_copy;
    }

    public final String getLive_jump_bao() {
        return this.live_jump_bao;
    }

    public final String getLive_jump_info() {
        return this.live_jump_info;
    }

    public final String getLive_jump_new_channel() {
        return this.live_jump_new_channel;
    }

    public final int getLive_jump_time() {
        return this.live_jump_time;
    }

    public final String getLive_jump_url() {
        return this.live_jump_url;
    }

    public final String getLive_load_img() {
        return this.live_load_img;
    }

    public final String getLog_api_url() {
        return this.log_api_url;
    }

    public final String getMatch_ad_img() {
        return this.match_ad_img;
    }

    public final String getMatch_ad_url() {
        return this.match_ad_url;
    }

    /**
     * Returns the value parsed from private_message_over, or 0 when that key was absent.
     */
    public final int getMessageOverTime() {
        return this.messageOverTime;
    }

    public final String getNight_url() {
        return this.night_url;
    }

    public final String getOpenad_img() {
        return this.openad_img;
    }

    public final int getOpenad_time() {
        return this.openad_time;
    }

    public final String getOpenad_url() {
        return this.openad_url;
    }

    public final int getOpenguest() {
        return this.openguest;
    }

    public final String getPmd_content() {
        return this.pmd_content;
    }

    public final String getPmd_url() {
        return this.pmd_url;
    }

    public final String getRed_envelope_weclome() {
        return this.red_envelope_weclome;
    }

    public final int getService_uid() {
        return this.service_uid;
    }

    public final int getShop_open_status() {
        return this.shop_open_status;
    }

    public final String getStart_up_img() {
        return this.start_up_img;
    }

    public final String getStart_up_url() {
        return this.start_up_url;
    }

    public final String getTop_title() {
        return this.top_title;
    }

    /**
     * Returns the raw int flag with no boolean conversion; callers compare it themselves.
     */
    public final int isHasAddFriend() {
        return this.isHasAddFriend;
    }

    public final int isHasAnalysis() {
        return this.isHasAnalysis;
    }

    public final int isHasChat() {
        return this.isHasChat;
    }

    public final int isHasCommunication() {
        return this.isHasCommunication;
    }

    public final int isHasHistory() {
        return this.isHasHistory;
    }

    public final int isHasIntelligence() {
        return this.isHasIntelligence;
    }

    public final int isHasPrivate() {
        return this.isHasPrivate;
    }

    /**
     * Returns the int stored from is_maintain, or 0 when the key was absent.
     */
    public final int isMaintain() {
        return this.isMaintain;
    }

    public final int is_lb() {
        return this.is_lb;
    }

    public final int is_show_night() {
        return this.is_show_night;
    }

    public final int is_show_up68_copy_share() {
        return this.is_show_up68_copy_share;
    }

    public final int is_tourists_chat() {
        return this.is_tourists_chat;
    }

    /**
     * String setters pass the argument through Intrinsics.checkNotNullParameter before storing it,
     * so a null argument throws and the field keeps its old value.
     */
    public final void setAd_img(String ad_img) {
        Intrinsics.checkNotNullParameter(ad_img, "<set-?>");
        this.ad_img = ad_img;
    }

    /**
     * Int setters store the value with no range check, so any integer, negative included, is
     * accepted.
     */
    public final void setAd_status(int ad_status) {
        this.ad_status = ad_status;
    }

    public final void setAd_url(String ad_url) {
        Intrinsics.checkNotNullParameter(ad_url, "<set-?>");
        this.ad_url = ad_url;
    }

    public final void setAll_chat(int all_chat) {
        this.all_chat = all_chat;
    }

    public final void setApp_68(String app_68) {
        Intrinsics.checkNotNullParameter(app_68, "<set-?>");
        this.app_68 = app_68;
    }

    public final void setBall_news_comment(int ball_news_comment) {
        this.ball_news_comment = ball_news_comment;
    }

    public final void setChat_ad_interval(int chat_ad_interval) {
        this.chat_ad_interval = chat_ad_interval;
    }

    public final void setChat_hb_price(String chat_hb_price) {
        Intrinsics.checkNotNullParameter(chat_hb_price, "<set-?>");
        this.chat_hb_price = chat_hb_price;
    }

    public final void setChat_hb_time(String chat_hb_time) {
        Intrinsics.checkNotNullParameter(chat_hb_time, "<set-?>");
        this.chat_hb_time = chat_hb_time;
    }

    public final void setChat_interval_time(int chat_interval_time) {
        this.chat_interval_time = chat_interval_time;
    }

    public final void setChatroom_content(String chatroom_content) {
        Intrinsics.checkNotNullParameter(chatroom_content, "<set-?>");
        this.chatroom_content = chatroom_content;
    }

    public final void setCustomTab(int customTab) {
        this.customTab = customTab;
    }

    /**
     * After the null check, stores the given list reference itself, so later changes the caller
     * makes to that list show through getForeverUrl().
     */
    public final void setForeverUrl(ArrayList<String> foreverUrl) {
        Intrinsics.checkNotNullParameter(foreverUrl, "<set-?>");
        this.foreverUrl = foreverUrl;
    }

    public final void setHasAddFriend(int isHasAddFriend) {
        this.isHasAddFriend = isHasAddFriend;
    }

    public final void setHasAnalysis(int isHasAnalysis) {
        this.isHasAnalysis = isHasAnalysis;
    }

    public final void setHasChat(int isHasChat) {
        this.isHasChat = isHasChat;
    }

    public final void setHasCommunication(int isHasCommunication) {
        this.isHasCommunication = isHasCommunication;
    }

    public final void setHasHistory(int isHasHistory) {
        this.isHasHistory = isHasHistory;
    }

    public final void setHasIntelligence(int isHasIntelligence) {
        this.isHasIntelligence = isHasIntelligence;
    }

    public final void setHasPrivate(int isHasPrivate) {
        this.isHasPrivate = isHasPrivate;
    }

    public final void setHide_live(int hide_live) {
        this.hide_live = hide_live;
    }

    public final void setHomeLogo(String homeLogo) {
        Intrinsics.checkNotNullParameter(homeLogo, "<set-?>");
        this.homeLogo = homeLogo;
    }

    public final void setHomeLogoB(String homeLogoB) {
        Intrinsics.checkNotNullParameter(homeLogoB, "<set-?>");
        this.homeLogoB = homeLogoB;
    }

    public final void setHome_red_img(String home_red_img) {
        Intrinsics.checkNotNullParameter(home_red_img, "<set-?>");
        this.home_red_img = home_red_img;
    }

    public final void setHome_red_url(String home_red_url) {
        Intrinsics.checkNotNullParameter(home_red_url, "<set-?>");
        this.home_red_url = home_red_url;
    }

    public final void setHost_id_copy(String host_id_copy) {
        Intrinsics.checkNotNullParameter(host_id_copy, "<set-?>");
        this.host_id_copy = host_id_copy;
    }

    public final void setLive_jump_bao(String live_jump_bao) {
        Intrinsics.checkNotNullParameter(live_jump_bao, "<set-?>");
        this.live_jump_bao = live_jump_bao;
    }

    public final void setLive_jump_info(String live_jump_info) {
        Intrinsics.checkNotNullParameter(live_jump_info, "<set-?>");
        this.live_jump_info = live_jump_info;
    }

    public final void setLive_jump_new_channel(String live_jump_new_channel) {
        Intrinsics.checkNotNullParameter(live_jump_new_channel, "<set-?>");
        this.live_jump_new_channel = live_jump_new_channel;
    }

    public final void setLive_jump_time(int live_jump_time) {
        this.live_jump_time = live_jump_time;
    }

    public final void setLive_jump_url(String live_jump_url) {
        Intrinsics.checkNotNullParameter(live_jump_url, "<set-?>");
        this.live_jump_url = live_jump_url;
    }

    public final void setLive_load_img(String live_load_img) {
        Intrinsics.checkNotNullParameter(live_load_img, "<set-?>");
        this.live_load_img = live_load_img;
    }

    public final void setLog_api_url(String log_api_url) {
        Intrinsics.checkNotNullParameter(log_api_url, "<set-?>");
        this.log_api_url = log_api_url;
    }

    /**
     * Writes the field behind isMaintain(); the name pair setMaintain/isMaintain is the only link
     * between them.
     */
    public final void setMaintain(int isMaintain) {
        this.isMaintain = isMaintain;
    }

    public final void setMatch_ad_img(String match_ad_img) {
        Intrinsics.checkNotNullParameter(match_ad_img, "<set-?>");
        this.match_ad_img = match_ad_img;
    }

    public final void setMatch_ad_url(String match_ad_url) {
        Intrinsics.checkNotNullParameter(match_ad_url, "<set-?>");
        this.match_ad_url = match_ad_url;
    }

    public final void setMessageOverTime(int messageOverTime) {
        this.messageOverTime = messageOverTime;
    }

    public final void setNight_url(String night_url) {
        Intrinsics.checkNotNullParameter(night_url, "<set-?>");
        this.night_url = night_url;
    }

    public final void setOpenad_img(String openad_img) {
        Intrinsics.checkNotNullParameter(openad_img, "<set-?>");
        this.openad_img = openad_img;
    }

    public final void setOpenad_time(int openad_time) {
        this.openad_time = openad_time;
    }

    public final void setOpenad_url(String openad_url) {
        Intrinsics.checkNotNullParameter(openad_url, "<set-?>");
        this.openad_url = openad_url;
    }

    public final void setOpenguest(int openguest) {
        this.openguest = openguest;
    }

    public final void setPmd_content(String pmd_content) {
        Intrinsics.checkNotNullParameter(pmd_content, "<set-?>");
        this.pmd_content = pmd_content;
    }

    public final void setPmd_url(String pmd_url) {
        Intrinsics.checkNotNullParameter(pmd_url, "<set-?>");
        this.pmd_url = pmd_url;
    }

    public final void setRed_envelope_weclome(String red_envelope_weclome) {
        Intrinsics.checkNotNullParameter(red_envelope_weclome, "<set-?>");
        this.red_envelope_weclome = red_envelope_weclome;
    }

    public final void setService_uid(int service_uid) {
        this.service_uid = service_uid;
    }

    public final void setShop_open_status(int shop_open_status) {
        this.shop_open_status = shop_open_status;
    }

    public final void setStart_up_img(String start_up_img) {
        Intrinsics.checkNotNullParameter(start_up_img, "<set-?>");
        this.start_up_img = start_up_img;
    }

    public final void setStart_up_url(String start_up_url) {
        Intrinsics.checkNotNullParameter(start_up_url, "<set-?>");
        this.start_up_url = start_up_url;
    }

    public final void setTop_title(String top_title) {
        Intrinsics.checkNotNullParameter(top_title, "<set-?>");
        this.top_title = top_title;
    }

    /**
     * set_lb writes is_lb; like the other set_* methods, it keeps the field name minus its "is"
     * prefix.
     */
    public final void set_lb(int is_lb) {
        this.is_lb = is_lb;
    }

    public final void set_show_night(int is_show_night) {
        this.is_show_night = is_show_night;
    }

    public final void set_show_up68_copy_share(int is_show_up68_copy_share) {
        this.is_show_up68_copy_share = is_show_up68_copy_share;
    }

    /**
     * Stores is_tourists_chat as given. No setter in this class validates input or notifies
     * anyone, so a change is seen only by code that reads the field afterwards.
     */
    public final void set_tourists_chat(int is_tourists_chat) {
        this.is_tourists_chat = is_tourists_chat;
    }
}
