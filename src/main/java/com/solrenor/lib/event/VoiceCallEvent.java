/*
 * Pairs an int operationType with a long chatKey; getInstance stores both unchanged, and
 * operationType is not checked against any set of values.
 */
package com.solrenor.lib.event;

public class VoiceCallEvent {
    public int operationType;
    public long chatKey;

    private VoiceCallEvent(int operationType,long chatKey) {
        this.operationType = operationType;
        this.chatKey = chatKey;
    }

    public static VoiceCallEvent getInstance(int operationType,long chatKey) {
        VoiceCallEvent event = new VoiceCallEvent(operationType,chatKey);
        return event;
    }
}
