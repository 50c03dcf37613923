/*
 * Carries one int result code, built only through getInstance, which returns a fresh instance.
 */
package com.solrenor.lib.event;

public class ForBidSetEvent {
    public int result;

    private ForBidSetEvent(int result) {
        this.result = result;
    }

    public static ForBidSetEvent getInstance(int result) {
        ForBidSetEvent event = new ForBidSetEvent(result);
        return event;
    }
}
