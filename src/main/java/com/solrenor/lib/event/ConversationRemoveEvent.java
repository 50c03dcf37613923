/*
 * Carries a conversation id to remove. Each getInstance call builds a new object, unlike
 * ConversationEvent's shared one.
 */
package com.solrenor.lib.event;

public class ConversationRemoveEvent {

    public long conversationId;

    private ConversationRemoveEvent(long conversationId) {
        this.conversationId = conversationId;
    }

    public static ConversationRemoveEvent getInstance(long conversationId) {
        return new ConversationRemoveEvent(conversationId);
    }
}
