/*
 * Describes one block of Live entries along with a display mode in showType, a title read from the
 * recomm_title key, a total count and a type code.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class Recommend {
    private ArrayList<Live> list;
    @SerializedName("show_type")
    private int showType;
    @SerializedName("recomm_title")
    private String title;
    private int total;
    /**
     * Unlike type in PlayerInfo, this field is not transient, so Gson reads it from JSON and it
     * keeps its initial 0 when the key is absent.
     */
    private Integer type = 0;

    public final ArrayList<Live> getList() {
        return this.list;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTotal() {
        return this.total;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setList(ArrayList<Live> value) {
        this.list = value;
    }

    public final void setShowType(int value) {
        this.showType = value;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final void setTotal(int value) {
        this.total = value;
    }

    public final void setType(Integer value) {
        this.type = value;
    }
}
