/*
 * Carries a result code with a group name and id; getInstance passes all three straight to the
 * private constructor, so the default of 1 is always replaced.
 */
package com.solrenor.lib.event;

public class GroupChangeInfoEvent {

    public static final int EVENT_CHANGE_INFO_SUCCESS = 1;

    public int result = EVENT_CHANGE_INFO_SUCCESS;
    public String groupName;
    public int groupId;

    private GroupChangeInfoEvent(int result,String groupName,int groupId) {
        this.result = result;
        this.groupName = groupName;
        this.groupId = groupId;
    }

    public static GroupChangeInfoEvent getInstance(int result, String groupName, int groupId) {
        GroupChangeInfoEvent event = new GroupChangeInfoEvent(result,groupName,groupId);
        return event;
    }
}
