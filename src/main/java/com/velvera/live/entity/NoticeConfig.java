/*
 * Holds notice settings: main text, preceding text and an open flag. A fresh instance has empty
 * strings and the flag set to 1.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NoticeConfig {
    private String notice_content = "";
    /**
     * A boxed Integer that defaults to 1. Unlike the string fields it can be set to null, so
     * null-check it before unboxing or compare it with equals.
     */
    private Integer notice_open = 1;
    private String notice_pre_content = "";

    public final String getNotice_content() {
        return this.notice_content;
    }

    public final Integer getNotice_open() {
        return this.notice_open;
    }

    public final String getNotice_pre_content() {
        return this.notice_pre_content;
    }

    public final void setNotice_content(String notice_content) {
        // Rejects null by throwing, so both string getters stay non-null after any setter call;
        // pass an empty string to clear.
        Intrinsics.checkNotNullParameter(notice_content, "<set-?>");
        this.notice_content = notice_content;
    }

    public final void setNotice_open(Integer notice_open) {
        this.notice_open = notice_open;
    }

    public final void setNotice_pre_content(String notice_pre_content) {
        Intrinsics.checkNotNullParameter(notice_pre_content, "<set-?>");
        this.notice_pre_content = notice_pre_content;
    }
}
