/*
 * Holds one system message: a title, its content and an addTime long, with plain getters and
 * setters.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class SystemMessage {
    private long addTime;
    private String content;
    private String title;

    public final long getAddTime() {
        return this.addTime;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
