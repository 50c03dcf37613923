/*
 * Wraps a User list as given, without the filtering or sorting that FriendListEvent and
 * MemberListEvent apply.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

import java.util.List;

public class RoomMembersEvent {
   public List<User> userList;
    private RoomMembersEvent(List<User> userList) {
        this.userList = userList;
    }
    public static RoomMembersEvent getInstance(List<User> userList) {
        RoomMembersEvent event = new RoomMembersEvent(userList);
        return event;
    }
}
