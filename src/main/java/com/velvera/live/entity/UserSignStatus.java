/*
 * Holds one int status decoded from JSON, with a plain getter and setter.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class UserSignStatus {
    private int status;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
