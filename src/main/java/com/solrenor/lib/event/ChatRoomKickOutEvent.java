/*
 * Each getInstance call returns a new event holding the result code, which receivers read from the
 * public field.
 */
package com.solrenor.lib.event;

/**
 * Carries the result code of removing a member from a chat room.
 */
public class ChatRoomKickOutEvent {

    public int result = 0;

    private ChatRoomKickOutEvent(int result) {
        this.result = result;
    }

    public static ChatRoomKickOutEvent getInstance(int result) {
        return new ChatRoomKickOutEvent(result);
    }
}
