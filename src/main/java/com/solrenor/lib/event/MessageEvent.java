/*
 * Wraps one Message by reference; the argument to getInstance always replaces the null default.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Message;

public class MessageEvent {
    public Message message = null;

    private MessageEvent(Message message) {
        this.message = message;
    }

    public static MessageEvent getInstance(Message message) {
        MessageEvent event = new MessageEvent(message);
        return event;
    }
}
