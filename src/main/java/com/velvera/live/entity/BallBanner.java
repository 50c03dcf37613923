/*
 * A banner entry with an integer id and an image string read from the img key.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class BallBanner {
    private int bid;

    /**
     * Defaults to an empty string, so an entry without an image reads as "" rather than null.
     */
    @SerializedName("img")
    private String img = "";

    public final int getBid() {
        return bid;
    }

    public final void setBid(final int bid) {
        this.bid = bid;
    }

    public final String getImg() {
        return img;
    }

    public final void setImg(final String str) {
        this.img = str;
    }
}
