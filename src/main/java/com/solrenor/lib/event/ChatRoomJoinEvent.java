/*
 * getInstance creates a new event around the room object itself, not a copy, so later changes to
 * that ChatRoom show through the event.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.ChatRoom;

/**
 * Carries the chat room that was joined.
 */
public class ChatRoomJoinEvent {

    public ChatRoom chatRoom = null;

    private ChatRoomJoinEvent(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    public static ChatRoomJoinEvent getInstance(ChatRoom chatRoom) {
        return new ChatRoomJoinEvent(chatRoom);
    }
}
