/*
 * Carries one isAll flag, shaped like MessageNoAll; getInstance stores the given value unchanged.
 */
package com.solrenor.lib.event;

public class MessageSelectAll {
    public boolean isAll;

    private MessageSelectAll(boolean isAll) {
        this.isAll = isAll;
    }

    public static MessageSelectAll getInstance(boolean isAll) {
        MessageSelectAll event = new MessageSelectAll(isAll);
        return event;
    }
}
