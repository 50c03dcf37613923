/*
 * Wraps a list of Group as given, with none of the copying or sorting done in FriendListEvent.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Group;

import java.util.List;

public class GroupInfoEvent {
   public List<Group> groups;
    private GroupInfoEvent(List<Group> groups) {
        this.groups = groups;
    }
    public static GroupInfoEvent getInstance(List<Group> groups) {
        GroupInfoEvent event = new GroupInfoEvent(groups);
        return event;
    }
}
