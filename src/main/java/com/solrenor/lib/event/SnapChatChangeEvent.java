/*
 * Carries one int snapTime, passed unchanged from getInstance to the private constructor; no range
 * is enforced.
 */
package com.solrenor.lib.event;

public class SnapChatChangeEvent {
    public int snapTime;

    private SnapChatChangeEvent(int snapTime) {
        this.snapTime = snapTime;
    }

    public static SnapChatChangeEvent getInstance(int snapTime) {
        SnapChatChangeEvent event = new SnapChatChangeEvent(snapTime);
        return event;
    }
}
