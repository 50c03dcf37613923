/*
 * Pairs an int result with an authCode string; getInstance stores both as passed, so authCode may
 * be null.
 */
package com.solrenor.lib.event;

public class PayAuthEvent {
    public int result;
    public String authCode;

    private PayAuthEvent(int result,String authCode) {
        this.result = result;
        this.authCode = authCode;
    }
    public static PayAuthEvent getInstance(int result,String authCode) {
        PayAuthEvent event = new PayAuthEvent(result,authCode);
        return event;
    }
}
