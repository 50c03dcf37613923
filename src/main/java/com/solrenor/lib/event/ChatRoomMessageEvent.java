/*
 * getInstance wraps the Message object by reference in a new event, so receivers share that object
 * with the sender.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Message;

/**
 * Carries a chat-room message the server accepted.
 */
public class ChatRoomMessageEvent {

    public Message message = null;

    private ChatRoomMessageEvent(Message message) {
        this.message = message;
    }

    public static ChatRoomMessageEvent getInstance(Message message) {
        return new ChatRoomMessageEvent(message);
    }
}
