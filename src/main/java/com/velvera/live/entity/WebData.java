/*
 * Carries a boolean showBar and an int uid, with plain getters and setters and no other logic.
 */
package com.velvera.live.entity;

public final class WebData {
    private boolean showBar;
    private int uid;

    public final boolean getShowBar() {
        return showBar;
    }

    public final int getUid() {
        return uid;
    }

    public final void setShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }
}
