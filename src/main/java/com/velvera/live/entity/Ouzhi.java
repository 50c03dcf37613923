/*
 * Keeps two comma-separated strings and exposes each both raw and split into a list of parts. A
 * split getter returns null when its source string is null.
 */
package com.velvera.live.entity;

import java.util.List;

import kotlin.text.StringsKt;

public final class Ouzhi {
    private String initial;
    private String realtime;

    public final String getInitial() {
        return this.initial;
    }

    public final List<String> getInitial_2() {
        String initial = this.initial;
        if (initial != null) {
            // Splits on every comma with no limit and keeps empty parts: "1.85,3.20,4.10" gives
            // three elements, "a," gives "a" and an empty string, and an empty source gives one
            // empty element.
            return StringsKt.split(initial, new String[]{","}, false, 0);
        }
        return null;
    }

    public final List<String> getRealTime() {
        String realtime = this.realtime;
        if (realtime != null) {
            return StringsKt.split(realtime, new String[]{","}, false, 0);
        }
        return null;
    }

    public final String getRealtime() {
        return this.realtime;
    }

    public final void setRealtime(String realtime) {
        this.realtime = realtime;
    }
}
