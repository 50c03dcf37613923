/*
 * Holds no data; getInstance returns a new, fieldless instance each call.
 */
package com.solrenor.lib.event;

public class MessageReadAll {
    private MessageReadAll(){
    }

    public static MessageReadAll getInstance(){
        return new MessageReadAll();
    }
}
