/*
 * Carries an int result; EVENT_DEL_MEMBER_SUCCESS (1) and EVENT_QUIT_GROUP_SUCCESS (2) are its
 * named values, and getInstance's argument always replaces the default.
 */
package com.solrenor.lib.event;

public class GroupDelMemberEvent {
    public static final int EVENT_DEL_MEMBER_SUCCESS = 1;
    public static final int EVENT_QUIT_GROUP_SUCCESS = 2;

    public int result = EVENT_DEL_MEMBER_SUCCESS;

    private GroupDelMemberEvent(int result) {
        this.result = result;
    }

    public static GroupDelMemberEvent getInstance(int result) {
        GroupDelMemberEvent event = new GroupDelMemberEvent(result);
        return event;
    }
}
