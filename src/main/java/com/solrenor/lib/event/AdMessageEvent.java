/*
 * Built only through getInstance, which always returns a new event holding the given room key and
 * ad; both fields are public and receivers can reassign them.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.MessageAd;

/**
 * A chat-room ad (type 1 or 2) for the room with this key.
 */
public class AdMessageEvent {

    public int roomKey = 0;
    public MessageAd messageAd = null;

    private AdMessageEvent(int roomKey, MessageAd messageAd) {
        this.roomKey = roomKey;
        this.messageAd = messageAd;
    }

    public static AdMessageEvent getInstance(int roomKey, MessageAd messageAd) {
        return new AdMessageEvent(roomKey, messageAd);
    }
}
