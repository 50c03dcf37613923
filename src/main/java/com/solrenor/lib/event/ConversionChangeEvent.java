/*
 * Wraps one Conversation in a new instance per getInstance call; the constructor is private, so
 * getInstance is the only way to build one.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.Conversation;

public class ConversionChangeEvent {
    public Conversation conversation = null;
    private ConversionChangeEvent(Conversation conversation) {
        this.conversation = conversation;
    }
    public static ConversionChangeEvent getInstance(Conversation conversation) {
        ConversionChangeEvent event = new ConversionChangeEvent(conversation);
        return event;
    }
}
