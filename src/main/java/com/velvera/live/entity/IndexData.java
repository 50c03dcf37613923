/*
 * Groups odds rows by category: four lists of IndexItem and three Ouzhi values named avg, max and
 * min. There are no setters, so fields are filled only through reflection, and each stays null
 * when nothing sets it; callers must check before iterating or reading.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class IndexData {
    private List<IndexItem> daxiao;
    private List<IndexItem> jiaoqiu;
    private List<IndexItem> ouzhi;
    private Ouzhi ouzhi_avg;
    private Ouzhi ouzhi_max;
    private Ouzhi ouzhi_min;
    private List<IndexItem> yazhi;

    public final List<IndexItem> getDaxiao() {
        return this.daxiao;
    }

    public final List<IndexItem> getJiaoqiu() {
        return this.jiaoqiu;
    }

    public final List<IndexItem> getOuzhi() {
        return this.ouzhi;
    }

    public final Ouzhi getOuzhi_avg() {
        return this.ouzhi_avg;
    }

    public final Ouzhi getOuzhi_max() {
        return this.ouzhi_max;
    }

    public final Ouzhi getOuzhi_min() {
        return this.ouzhi_min;
    }

    public final List<IndexItem> getYazhi() {
        return this.yazhi;
    }
}
