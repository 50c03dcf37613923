/*
 * Pairs an int result with the int redBagId; getInstance's arguments always replace both zero
 * defaults.
 */
package com.solrenor.lib.event;

public class RedBagGetEvent {
    public int result = 0;
    public int redBagId = 0;

    private RedBagGetEvent(int result,int redBagId) {
        this.result = result;
        this.redBagId = redBagId;
    }

    public static RedBagGetEvent getInstance(int result,int redBagId) {
        RedBagGetEvent event = new RedBagGetEvent(result,redBagId);
        return event;
    }
}
