/*
 * Holds one mall item parsed from JSON: a cover string, a goods name and a numeric id.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ShopMall {
    @SerializedName("cover")
    private String cover;
    @SerializedName("goodsName")
    private String goodsName;
    private long id;

    public final String getCover() {
        return this.cover;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final long getId() {
        return this.id;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
