/*
 * getInstance creates a new event holding the boolean outcome, which receivers read from the
 * public result field.
 */
package com.solrenor.lib.event;

/**
 * Carries whether a complaint was accepted.
 */
public class ComplaintEvent {

    public boolean result = false;

    private ComplaintEvent(boolean result) {
        this.result = result;
    }

    public static ComplaintEvent getInstance(boolean result) {
        return new ComplaintEvent(result);
    }
}
