/*
 * An area record with an id and English and Chinese name fields, bound to the name_en and name_zh
 * keys through @SerializedName.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Area {
    private String id;

    /**
     * Each name is null until set, and neither getter falls back to the other language.
     */
    @SerializedName("name_en")
    private String nameEn;

    @SerializedName("name_zh")
    private String nameZh;

    public final String getId() {
        return id;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final String getNameEn() {
        return nameEn;
    }

    public final void setNameEn(final String nameEn) {
        this.nameEn = nameEn;
    }

    public final String getNameZh() {
        return nameZh;
    }

    public final void setNameZh(final String nameZh) {
        this.nameZh = nameZh;
    }
}
