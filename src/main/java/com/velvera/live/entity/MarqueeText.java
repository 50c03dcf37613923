/*
 * Holds marquee text and related display settings that Gson reads from JSON. These are the pmd
 * content and url; a private_ group with image, title, info, url and status; a room_ad_ group with
 * title, time, status and a RoomAdText list; and an AutomaticallyData list taken from
 * automatically_send_data. Every String and List field starts as "" or an empty list, and each of
 * their setters rejects null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Kept through code shrinking so that Gson's reflective lookup of fields by name still works.
 */
@Keep
public final class MarqueeText {
    @SerializedName("pmd_content")
    private String pmd_content;
    @SerializedName("pmd_url")
    private String pmd_url;
    private String private_img;
    private String private_info;
    private String private_title;
    private String private_url;
    private String room_ad_time;
    private String room_ad_title;
    /**
     * The Java name differs from the JSON key automatically_send_data; this annotation links the
     * two.
     */
    @SerializedName("automatically_send_data")
    private List<AutomaticallyData> automaticallyData;
    private List<RoomAdText> room_ad_data;
    /**
     * The two status ints get no default here, so they read 0 when the JSON leaves them out.
     */
    private int private_status;
    private int room_ad_status;

    /**
     * Gson calls this no-arg constructor first, so any key that the response omits keeps the empty
     * value set here.
     */
    public MarqueeText() {
        this.pmd_content = "";
        this.pmd_url = "";
        this.private_img = "";
        this.private_title = "";
        this.private_info = "";
        this.private_url = "";
        this.room_ad_title = "";
        this.room_ad_time = "";
        this.room_ad_data = new ArrayList();
        this.automaticallyData = new ArrayList();
    }

    public final String getPmd_content() {
        return this.pmd_content;
    }

    public final void setPmd_content(String pmd_content) {
        // Like every String and List setter in this class, this rejects null with an exception.
        Intrinsics.checkNotNullParameter(pmd_content, "<set-?>");
        this.pmd_content = pmd_content;
    }

    public final String getPmd_url() {
        return this.pmd_url;
    }

    public final void setPmd_url(String pmd_url) {
        Intrinsics.checkNotNullParameter(pmd_url, "<set-?>");
        this.pmd_url = pmd_url;
    }

    public final int getPrivate_status() {
        return this.private_status;
    }

    public final void setPrivate_status(int private_status) {
        this.private_status = private_status;
    }

    public final String getPrivate_img() {
        return this.private_img;
    }

    public final void setPrivate_img(String private_img) {
        Intrinsics.checkNotNullParameter(private_img, "<set-?>");
        this.private_img = private_img;
    }

    public final String getPrivate_title() {
        return this.private_title;
    }

    public final void setPrivate_title(String private_title) {
        Intrinsics.checkNotNullParameter(private_title, "<set-?>");
        this.private_title = private_title;
    }

    public final String getPrivate_info() {
        return this.private_info;
    }

    public final void setPrivate_info(String private_info) {
        Intrinsics.checkNotNullParameter(private_info, "<set-?>");
        this.private_info = private_info;
    }

    public final String getPrivate_url() {
        return this.private_url;
    }

    public final void setPrivate_url(String private_url) {
        Intrinsics.checkNotNullParameter(private_url, "<set-?>");
        this.private_url = private_url;
    }

    public final int getRoom_ad_status() {
        return this.room_ad_status;
    }

    public final void setRoom_ad_status(int room_ad_status) {
        this.room_ad_status = room_ad_status;
    }

    public final String getRoom_ad_title() {
        return this.room_ad_title;
    }

    public final void setRoom_ad_title(String room_ad_title) {
        Intrinsics.checkNotNullParameter(room_ad_title, "<set-?>");
        this.room_ad_title = room_ad_title;
    }

    public final String getRoom_ad_time() {
        return this.room_ad_time;
    }

    public final void setRoom_ad_time(String room_ad_time) {
        Intrinsics.checkNotNullParameter(room_ad_time, "<set-?>");
        this.room_ad_time = room_ad_time;
    }

    public final List<RoomAdText> getRoom_ad_data() {
        return this.room_ad_data;
    }

    public final void setRoom_ad_data(List<RoomAdText> room_ad_data) {
        Intrinsics.checkNotNullParameter(room_ad_data, "<set-?>");
        this.room_ad_data = room_ad_data;
    }

    public final List<AutomaticallyData> getAutomaticallyData() {
        return this.automaticallyData;
    }

    public final void setAutomaticallyData(List<AutomaticallyData> automaticallyData) {
        Intrinsics.checkNotNullParameter(automaticallyData, "<set-?>");
        this.automaticallyData = automaticallyData;
    }
}
