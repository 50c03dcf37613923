/*
 * getInstance makes a new event per call; the result is stored unchanged and stays publicly
 * writable.
 */
package com.solrenor.lib.event;

/**
 * Carries the result code of setting a chat-room admin.
 */
public class ChatRoomAdminEvent {

    public int result = 0;

    private ChatRoomAdminEvent(int result) {
        this.result = result;
    }

    public static ChatRoomAdminEvent getInstance(int result) {
        return new ChatRoomAdminEvent(result);
    }
}
