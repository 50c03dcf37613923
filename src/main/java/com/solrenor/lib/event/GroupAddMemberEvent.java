/*
 * Carries an int result, built only via getInstance; the constants name codes 0, 1 and 24, and the
 * constructor always replaces the default.
 */
package com.solrenor.lib.event;

public class GroupAddMemberEvent {
    public static final int EVENT_ADD_MEMBER_FAIL = 0;
    public static final int EVENT_ADD_MEMBER_SUCCESS = 1;
    public static final int EVENT_ADD_MEMBER_FULL = 24;

    public int result = EVENT_ADD_MEMBER_SUCCESS;

    private GroupAddMemberEvent(int result) {
        this.result = result;
    }

    public static GroupAddMemberEvent getInstance(int result) {
        GroupAddMemberEvent event = new GroupAddMemberEvent(result);
        return event;
    }
}
