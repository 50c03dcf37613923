/*
 * A read-only holder of share texts. Gson maps the snake_case keys onto the camelCase fields
 * through SerializedName, so without those annotations the fields would stay null. There are no
 * setters, so the values come only from the JSON.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /app/encryptionShare, the same keys as ShareConfig's share part.
 */
@Keep
public final class ShareInfo {
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_text")
    private String shareText;
    @SerializedName("share_icon")
    private String shareIcon;
    @SerializedName("download_url")
    private String downloadUrl;

    public final String getShareTitle() {
        return this.shareTitle;
    }

    public final String getShareText() {
        return this.shareText;
    }

    public final String getShareIcon() {
        return this.shareIcon;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }
}
