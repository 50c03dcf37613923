/*
 * Carries no data; getInstance returns a fresh instance each time, so only the event's type
 * matters.
 */
package com.solrenor.lib.event;

/**
 * Posted when a chat is closed; the chat detail screens close on it.
 */
public class ChatEvent {

    private ChatEvent() {
    }

    public static ChatEvent getInstance() {
        return new ChatEvent();
    }
}
