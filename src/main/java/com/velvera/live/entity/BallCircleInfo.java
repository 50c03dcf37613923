/*
 * Has the same shape as BallCircleDetail: a total, banner entries, hot entries of any BallHot
 * subtype and BallCircle posts, with each list taken from its JSON key. All three lists are null
 * until set.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.live.widget.BallHot;

import java.util.List;

@Keep
public final class BallCircleInfo {
    private int total;
    @SerializedName("banner_list")
    private List<BallBanner> banner_list;
    /**
     * The wildcard type accepts a list of any BallHot subtype.
     */
    @SerializedName("hot_list")
    private List<? extends BallHot> hot_list;
    @SerializedName("list")
    private List<BallCircle> list;

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(final int total) {
        this.total = total;
    }

    public final List<BallBanner> getBanner_list() {
        return this.banner_list;
    }

    public final void setBanner_list(final List<BallBanner> banner_list) {
        this.banner_list = banner_list;
    }

    /**
     * The unchecked cast returns the stored list itself as List<BallHot>, with no copy and no
     * check of its elements.
     */
    @SuppressWarnings("unchecked")
    public final List<BallHot> getHot_list() {
        return (List<BallHot>) this.hot_list;
    }

    public final void setHot_list(final List<? extends BallHot> hot_list) {
        this.hot_list = hot_list;
    }

    public final List<BallCircle> getList() {
        return this.list;
    }

    public final void setList(final List<BallCircle> list) {
        this.list = list;
    }
}
