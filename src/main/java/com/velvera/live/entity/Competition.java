/*
 * Describes a selectable competition with an id, a logo and a short name read by Gson. The
 * transient checked flag is pure selection state: Gson skips it, so every parsed instance starts
 * unchecked and the flag is not written back out.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Competition {

    private String id;
    private String logo;
    @SerializedName("short_name_zh")
    private String shortNameZh;
    private transient boolean checked;

    public final boolean getChecked() {
        return this.checked;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getShortNameZh() {
        return this.shortNameZh;
    }

    public final void setChecked(boolean z) {
        this.checked = z;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setLogo(String str) {
        this.logo = str;
    }

    public final void setShortNameZh(String str) {
        this.shortNameZh = str;
    }
}
