/*
 * Record of one entry with a numeric id and an amount and time kept as strings, bound by Gson to
 * the keys integral and time. Keep stops the shrinker from renaming id, whose JSON key comes from
 * the field name itself.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class IntegralDetail {
    private long id;
    @SerializedName("integral")
    private String integral;
    @SerializedName("time")
    private String time;

    public final long getId() {
        return this.id;
    }

    public final String getIntegral() {
        return this.integral;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setId(long j) {
        this.id = j;
    }

    public final void setIntegral(String str) {
        this.integral = str;
    }

    public final void setTime(String str) {
        this.time = str;
    }
}
