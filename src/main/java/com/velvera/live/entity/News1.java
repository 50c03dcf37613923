/*
 * Plain record holding a news item's id, title and cover, all nullable strings with getters and
 * setters and no logic.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class News1 {
    private String cover;
    private String id;
    private String title;

    public final String getCover() {
        return this.cover;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
