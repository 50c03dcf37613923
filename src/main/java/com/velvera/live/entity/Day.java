/*
 * Represents one calendar day cell. Its Month, day number and enable flag are fixed by the
 * constructor, which rejects a null month, while count starts at 0 and is the only field that
 * changes later.
 */
package com.velvera.live.entity;

import kotlin.jvm.internal.Intrinsics;

public final class Day {

    private final Month month;
    private final int day;
    private final boolean enable;
    private int count;

    public Day(Month month, int day, boolean enable) {
        Intrinsics.checkNotNullParameter(month, "month");
        this.month = month;
        this.day = day;
        this.enable = enable;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getDay() {
        return this.day;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final Month getMonth() {
        return this.month;
    }

    public final void setCount(int i) {
        this.count = i;
    }
}
