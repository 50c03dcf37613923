/*
 * Pairs an int roomKey with a User, stored by reference as given; each getInstance call returns a
 * new instance.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

public class RoomJoinNtyEvent {
    public int roomKey;
    public User user;

    private RoomJoinNtyEvent(int roomKey, User user) {
        this.roomKey = roomKey;
        this.user =  user;
    }
    public static RoomJoinNtyEvent getInstance(int roomKey, User user) {
        RoomJoinNtyEvent event = new RoomJoinNtyEvent(roomKey,user);
        return event;
    }
}
