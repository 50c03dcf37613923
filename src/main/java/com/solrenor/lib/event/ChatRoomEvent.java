/*
 * getInstance keeps the given list by reference in a new event; an empty or null list is passed
 * through exactly as given.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.ChatRoom;
import java.util.List;

/**
 * Carries every chat room known to the client.
 */
public class ChatRoomEvent {

    public List<ChatRoom> roomList = null;

    private ChatRoomEvent(List<ChatRoom> roomList) {
        this.roomList = roomList;
    }

    public static ChatRoomEvent getInstance(List<ChatRoom> roomList) {
        return new ChatRoomEvent(roomList);
    }
}
