/*
 * getInstance builds a new event for each badge update; count and type pass through unchanged and
 * stay publicly writable.
 */
package com.solrenor.lib.event;

/**
 * Carries the number of new friend applications for the badge, and the badge type.
 */
public class ApplyRedNty {

    public int count = 0;
    public int type = 0;

    private ApplyRedNty(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public static ApplyRedNty getInstance(int count, int type) {
        return new ApplyRedNty(count, type);
    }
}
