/*
 * getInstance returns a new event holding the server's result code unchanged; codes other than 45
 * are passed along the same way.
 */
package com.solrenor.lib.event;

/**
 * Carries the result code of a chat-room message the server refused (45: muted).
 */
public class ChatRoomMessageEventError {

    public int result = 0;

    private ChatRoomMessageEventError(int result) {
        this.result = result;
    }

    public static ChatRoomMessageEventError getInstance(int result) {
        return new ChatRoomMessageEventError(result);
    }
}
