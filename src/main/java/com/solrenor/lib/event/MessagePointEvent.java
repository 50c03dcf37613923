/*
 * Makes empty instances per call; point is static, so all instances share one value.
 */
package com.solrenor.lib.event;

public class MessagePointEvent {
    public static int point = 0;
    private MessagePointEvent(){
    }
    public static MessagePointEvent getInstance() {
        return new MessagePointEvent();
    }
}
