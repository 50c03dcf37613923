/*
 * A page of BallCircleDiscuss comments with a total count, the list mapped from the list key.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class BallCircleDiscussInfo {
    /**
     * total is not derived from the list size. The list is null until set.
     */
    private int total;
    @SerializedName("list")
    private List<BallCircleDiscuss> list;

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(final int total) {
        this.total = total;
    }

    public final List<BallCircleDiscuss> getList() {
        return this.list;
    }

    public final void setList(final List<BallCircleDiscuss> list) {
        this.list = list;
    }
}
