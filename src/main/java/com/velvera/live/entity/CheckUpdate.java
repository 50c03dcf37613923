/*
 * Carries the result of an update check from a Gson response: version text, a notice, a download
 * URL, and two int flags read from is_force and is_up. The flags are read through is_force() and
 * is_up() and written through set_force and set_up. Only system_version has an initializer, and
 * because Gson can run the no-argument constructor, it stays an empty string when its key is
 * missing.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class CheckUpdate {

    @SerializedName("system_version")
    private String system_version = "";
    @SerializedName("up_notice")
    private String up_notice;
    @SerializedName("up_url")
    private String up_url;
    @SerializedName("is_force")
    private int is_force;
    @SerializedName("is_up")
    private int is_up;


    public final String getSystem_version() {
        return this.system_version;
    }

    public final String getUp_notice() {
        return this.up_notice;
    }

    public final String getUp_url() {
        return this.up_url;
    }

    public final int is_force() {
        return this.is_force;
    }

    public final int is_up() {
        return this.is_up;
    }

    public final void setSystem_version(String str) {
        this.system_version = str;
    }

    public final void setUp_notice(String str) {
        this.up_notice = str;
    }

    public final void setUp_url(String str) {
        this.up_url = str;
    }

    public final void set_force(int i) {
        this.is_force = i;
    }

    public final void set_up(int i) {
        this.is_up = i;
    }
}
