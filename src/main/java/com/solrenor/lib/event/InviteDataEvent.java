/*
 * Wraps one InviteData object, stored by reference as given; each getInstance call builds a new
 * wrapper.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.InviteData;

public class InviteDataEvent {
   public InviteData inviteData = null;
    private InviteDataEvent(InviteData inviteData) {
        this.inviteData = inviteData;
    }
    public static InviteDataEvent getInstance(InviteData inviteData) {
        InviteDataEvent event = new InviteDataEvent(inviteData);
        return event;
    }
}
