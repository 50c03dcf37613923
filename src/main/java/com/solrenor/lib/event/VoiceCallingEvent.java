/*
 * Holds no data; getInstance returns a new, fieldless instance per call.
 */
package com.solrenor.lib.event;

public class VoiceCallingEvent {
    private VoiceCallingEvent(){
    }

    public static VoiceCallingEvent getInstance(){
        return new VoiceCallingEvent();
    }
}
