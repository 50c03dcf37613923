/*
 * Carries one int result, set by the private constructor and reachable only through getInstance.
 */
package com.solrenor.lib.event;

/**
 * PC登录验证
 */
public class PCAuthEvent {
    public int result;
    private PCAuthEvent(int result) {
        this.result = result;
    }

    public static PCAuthEvent getInstance(int result) {
        PCAuthEvent event = new PCAuthEvent(result);
        return event;
    }
}
