/*
 * Holds the sharing settings that Gson parses from JSON through the @SerializedName keys: a
 * download link, an icon, a text, a title and a wallet status int.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ShareConfig {
    /**
     * These Strings have no starting value, so a missing key leaves null and callers must handle
     * null.
     */
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("share_icon")
    private String shareIcon;
    @SerializedName("share_text")
    private String shareText;
    @SerializedName("share_title")
    private String shareTitle;
    /**
     * walletStatus is 0 when the key is absent.
     */
    @SerializedName("wallet_status")
    private int walletStatus;

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getShareIcon() {
        return this.shareIcon;
    }

    public final String getShareText() {
        return this.shareText;
    }

    public final String getShareTitle() {
        return this.shareTitle;
    }

    public final int getWalletStatus() {
        return this.walletStatus;
    }

    /**
     * Setters store the argument unchecked, null included.
     */
    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public final void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public final void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public final void setWalletStatus(int walletStatus) {
        this.walletStatus = walletStatus;
    }
}
