/*
 * getInstance returns a new event holding the result code as given, with no check of its value.
 */
package com.solrenor.lib.event;

/**
 * Carries the result code of muting a chat-room member.
 */
public class ChatRoomForbidEvent {

    public int result = 0;

    private ChatRoomForbidEvent(int result) {
        this.result = result;
    }

    public static ChatRoomForbidEvent getInstance(int result) {
        return new ChatRoomForbidEvent(result);
    }
}
