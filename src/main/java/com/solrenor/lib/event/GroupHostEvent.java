/*
 * Holds a single int result code, set once by the private constructor via getInstance.
 */
package com.solrenor.lib.event;

public class GroupHostEvent {

    public int result = 0;

    private GroupHostEvent(int result) {
        this.result = result;
    }

    public static GroupHostEvent getInstance(int result) {
        GroupHostEvent event = new GroupHostEvent(result);
        return event;
    }
}
