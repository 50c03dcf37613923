/*
 * Wraps a list of Group; the list reference is stored as given, so later changes by the caller
 * show through.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Group;

import java.util.List;

public class GroupEvent {
   public List<Group> groupList;
    private GroupEvent(List<Group> groupList) {
        this.groupList = groupList;
    }
    public static GroupEvent getInstance(List<Group> groupList) {
        GroupEvent event = new GroupEvent(groupList);
        return event;
    }
}
