/*
 * Wraps one Message, stored by reference as passed to getInstance, which returns a new instance on
 * each call.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Message;

public class JumpToMessageEvent {
    public Message message;

    private JumpToMessageEvent(Message message) {
        this.message = message;
    }

    public static JumpToMessageEvent getInstance(Message message) {
        JumpToMessageEvent event = new JumpToMessageEvent(message);
        return event;
    }
}
