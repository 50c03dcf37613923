/*
 * Carries one boolean result, set by getInstance through the private constructor; each call makes
 * a new instance.
 */
package com.solrenor.lib.event;

public class GroupNoticeModifyEvent {
    public boolean result;

    private GroupNoticeModifyEvent(boolean result) {
        this.result = result;
    }

    public static GroupNoticeModifyEvent getInstance(boolean result) {
        GroupNoticeModifyEvent event = new GroupNoticeModifyEvent(result);
        return event;
    }
}
