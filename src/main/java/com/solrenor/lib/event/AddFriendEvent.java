/*
 * getInstance wraps the result code in a new, publicly mutable event; nothing here checks or
 * interprets the code.
 */
package com.solrenor.lib.event;

/**
 * Carries the result code of a friend request.
 */
public class AddFriendEvent {

    public int result = 0;

    private AddFriendEvent(int result) {
        this.result = result;
    }

    public static AddFriendEvent getInstance(int result) {
        return new AddFriendEvent(result);
    }
}
