/*
 * Carries one String result, stored as passed to getInstance, so it may be null.
 */
package com.solrenor.lib.event;

public class GroupNickNameEvent {
   public String result;
    private GroupNickNameEvent(String result){
        this.result = result;
    }
    public static GroupNickNameEvent getInstance(String result) {
        GroupNickNameEvent event = new GroupNickNameEvent(result);
        return event;
    }
}
