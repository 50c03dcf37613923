/*
 * A single-field holder of the sub channel; it is null until set through the setter or by
 * deserialisation.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

/**
 * Install parameters handed over by the install tracker; the sub channel names the app channel.
 */
@Keep
public final class OpenInstallEntity {
    private String subChannel;

    public final String getSubChannel() {
        return this.subChannel;
    }

    public final void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
}
