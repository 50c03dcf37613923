/*
 * getInstance stores a single int, so receivers must know from context whether it holds a result
 * code or a chat id.
 */
package com.solrenor.lib.event;

/**
 * Carries the result of deleting a chat's messages, or the id of the chat removed.
 */
public class ChatMessageDelEvent {

    public int result = 0;

    private ChatMessageDelEvent(int result) {
        this.result = result;
    }

    public static ChatMessageDelEvent getInstance(int result) {
        return new ChatMessageDelEvent(result);
    }
}
