/*
 * Wraps one VoiceCall object by reference; getInstance always replaces the null default with its
 * argument.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.VoiceCall;

public class VoiceEvent {
   public VoiceCall voiceCall = null;
    private VoiceEvent(VoiceCall voiceCall) {
        this.voiceCall = voiceCall;
    }
    public static VoiceEvent getInstance(VoiceCall voiceCall) {
        VoiceEvent event = new VoiceEvent(voiceCall);
        return event;
    }
}
