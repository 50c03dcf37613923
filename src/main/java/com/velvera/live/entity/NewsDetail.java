/*
 * A read-only Gson holder of an article. All fields are Strings with no setters, so each is null
 * when the reply omits it, updateTime included.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

/**
 * A news article (/app/encryptionNewsContent).
 */
@Keep
public final class NewsDetail {
    private String id;
    private String title;
    private String content;
    private String updateTime;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }
}
