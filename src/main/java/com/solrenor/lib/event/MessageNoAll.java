/*
 * Carries one isAll flag, set only through getInstance, which builds a new instance each call.
 */
package com.solrenor.lib.event;

public class MessageNoAll {
    public boolean isAll;

    private MessageNoAll(boolean isAll) {
        this.isAll = isAll;
    }

    public static MessageNoAll getInstance(boolean isAll) {
        MessageNoAll event = new MessageNoAll(isAll);
        return event;
    }
}
