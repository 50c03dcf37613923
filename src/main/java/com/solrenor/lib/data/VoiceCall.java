/*
 * Mutable notice of one voice call between srcUid and destUid in the chat chatKey. It is built
 * with the no-argument constructor and filled through setters. state starts at 0, which is neither
 * ringing nor answered, so a notice whose state was never set matches neither case.
 */
package com.solrenor.lib.data;

/**
 * A voice call notice: the chat, the caller (srcUid) and the callee (destUid), the state (1
 * ringing, 2 answered) and the token of the voice channel.
 */
public class VoiceCall {

    private long chatKey;
    private int destUid;
    private int srcUid;
    private int state;
    private String token;

    public VoiceCall() {
    }

    public long getChatKey() {
        return chatKey;
    }

    public void setChatKey(long chatKey) {
        this.chatKey = chatKey;
    }

    public int getDestUid() {
        return destUid;
    }

    public void setDestUid(int destUid) {
        this.destUid = destUid;
    }

    public int getSrcUid() {
        return srcUid;
    }

    public void setSrcUid(int srcUid) {
        this.srcUid = srcUid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
