/*
 * Plain mutable record of one entry with a sort order, a title and an update time kept as a
 * string; Keep stops the shrinker from removing or renaming it.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class HotSearch {
    private int sort;
    private String title;
    private String updateTime;

    public final int getSort() {
        return this.sort;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setSort(int i) {
        this.sort = i;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setUpdateTime(String str) {
        this.updateTime = str;
    }
}
