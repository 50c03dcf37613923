/*
 * Carries one int result code; the private constructor always overwrites the 0 default.
 */
package com.solrenor.lib.event;

public class GroupAdminAddEvent {
    public int result = 0;

    private GroupAdminAddEvent(int result) {
        this.result = result;
    }

    public static GroupAdminAddEvent getInstance(int result) {
        GroupAdminAddEvent event = new GroupAdminAddEvent(result);
        return event;
    }
}
