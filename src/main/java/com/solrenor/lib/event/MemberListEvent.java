/*
 * Holds a group's member list and group id. The constructor sorts the caller's list in place with
 * FriendListEvent.sortUsers and stores that same list, with no uid filtering.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

import java.util.List;

public class MemberListEvent {
    public List<User> userList;
    public int groupId;


    private MemberListEvent(List<User> userList,int groupId) {
        this.userList = FriendListEvent.sortUsers(userList);
        this.groupId = groupId;
    }

    public static MemberListEvent getInstance(List<User> userList,int groupId) {
        MemberListEvent event = new MemberListEvent(userList,groupId);
        return event;
    }
}
