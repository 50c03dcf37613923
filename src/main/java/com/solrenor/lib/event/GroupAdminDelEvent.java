/*
 * Holds one int result code, created only through getInstance, which always supplies the value.
 */
package com.solrenor.lib.event;

public class GroupAdminDelEvent {
    public int result = 0;

    private GroupAdminDelEvent(int result) {
        this.result = result;
    }

    public static GroupAdminDelEvent getInstance(int result) {
        GroupAdminDelEvent event = new GroupAdminDelEvent(result);
        return event;
    }
}
