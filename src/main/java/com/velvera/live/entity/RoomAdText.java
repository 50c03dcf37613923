/*
 * Holds a text with an associated url, an int is_copy flag and a uid, where content and url start
 * as empty strings and uid starts as 0.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RoomAdText {
    private java.lang.String content = "";
    private int is_copy;
    private java.lang.String url = "";
    private java.lang.Integer uid = 0;

    public final java.lang.String getContent() {
        return this.content;
    }

    public final java.lang.Integer getUid() {
        return this.uid;
    }

    public final java.lang.String getUrl() {
        return this.url;
    }

    public final int is_copy() {
        return this.is_copy;
    }

    public final void setContent(java.lang.String content) {
        // setContent and setUrl reject null through Intrinsics.checkNotNullParameter, which throws
        // NullPointerException, while setUid accepts null.
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setUid(java.lang.Integer uid) {
        this.uid = uid;
    }

    public final void setUrl(java.lang.String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public final void set_copy(int isCopy) {
        this.is_copy = isCopy;
    }
}
