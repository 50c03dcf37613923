/*
 * Pairs a date string with a match count from a Gson response. The date is kept unparsed, and
 * count defaults to 0 when missing.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class DayMatchCount {

    private int count;
    private String date;

    public DayMatchCount() {
    }

    public final int getCount() {
        return this.count;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final void setDate(String str) {
        this.date = str;
    }
}
