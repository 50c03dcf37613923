/*
 * Holds a live-stream entry: group id, stream URL and push status. The status is read from the
 * push_status key and the URL from live_url.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Nami {
    private String groupId;
    @SerializedName("live_url")
    private String liveUrl;
    @SerializedName("push_status")
    private int pushStatus;

    public String getGroupId() {
        return this.groupId;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public int getPushStatus() {
        return this.pushStatus;
    }

    /**
     * True only when pushStatus is exactly 1; the default 0 and any other code count as not live.
     */
    public boolean living() {
        return this.pushStatus == 1;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }
}
