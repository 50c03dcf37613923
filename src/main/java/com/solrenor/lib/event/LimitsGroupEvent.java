/*
 * Pairs an int result with an int type; getInstance stores both unchecked, so type may hold values
 * other than 1 or 2, and both defaults are always replaced.
 */
package com.solrenor.lib.event;

/**
 * The type field tells info limits from look limits.
 */
public class LimitsGroupEvent {
    public static final int LIMIT_GROUP_INFO = 1;
    public static final int LIMIT_GROUP_LOOK = 2;

    public int result = 0;
    public int type = LIMIT_GROUP_INFO;

    private LimitsGroupEvent(int result,int type) {
        this.result = result;
        this.type = type;
    }

    public static LimitsGroupEvent getInstance(int result, int type) {
        LimitsGroupEvent event = new LimitsGroupEvent(result,type);
        return event;
    }
}
