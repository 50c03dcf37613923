/*
 * Holds two Gson-filled lists of League entries, focus and other. Each is null when absent, and
 * the getters return the same mutable ArrayList instances the setters received.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class Channel {


    private ArrayList<League> focus;
    private ArrayList<League> other;

    public Channel() {
    }

    public final ArrayList<League> getFocus() {
        return this.focus;
    }

    public final ArrayList<League> getOther() {
        return this.other;
    }

    public final void setFocus(ArrayList<League> arrayList) {
        this.focus = arrayList;
    }

    public final void setOther(ArrayList<League> arrayList) {
        this.other = arrayList;
    }
}
