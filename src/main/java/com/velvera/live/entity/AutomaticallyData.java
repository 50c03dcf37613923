/*
 * Pairs a text content with an integer type, both plain mutable fields.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class AutomaticallyData {
    /**
     * content starts as an empty string rather than null and type starts at 0, but the setter
     * still accepts null.
     */
    private String content = "";

    private int type;

    public final String getContent() {
        return content;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final int getType() {
        return type;
    }

    public final void setType(final int type) {
        this.type = type;
    }
}
