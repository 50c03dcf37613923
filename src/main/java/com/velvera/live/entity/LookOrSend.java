/*
 * Wraps the single int that Gson reads from the "status" key; it stays 0 when the key is absent.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;

public final class LookOrSend {
    @SerializedName("status")
    private int status;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
