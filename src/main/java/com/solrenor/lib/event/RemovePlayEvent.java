/*
 * Mutable holder with an implicit public no-arg constructor; context starts null and liveUrl
 * starts as an empty string until the setters are called.
 */
package com.solrenor.lib.event;

import android.content.Context;

public final class RemovePlayEvent {
    private Context context;
    private String liveUrl = "";

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final String getLiveUrl() {
        return this.liveUrl;
    }

    public final void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
}
