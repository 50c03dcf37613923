/*
 * Describes a country with an id, a logo and a name read from the name_zh key. All three are
 * Gson-mapped strings that stay null when missing and can be reassigned through the setters.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Country {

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

    public final void setId(String str) {
        this.id = str;
    }

    public final void setLogo(String str) {
        this.logo = str;
    }

    public final void setNameZh(String str) {
        this.nameZh = str;
    }
}
