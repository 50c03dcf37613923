/*
 * Holds a team's id, logo and nameZh strings parsed from JSON.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Team {
    private String id;
    private String logo;
    @SerializedName("name_zh")
    private String nameZh;

    public final String getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getNameZh() {
        return this.nameZh;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }
}
