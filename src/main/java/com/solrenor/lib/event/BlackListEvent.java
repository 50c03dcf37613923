/*
 * getInstance wraps the given list in a new event by reference, so the receiver sees, and can
 * change, the sender's list.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;
import java.util.List;

/**
 * Carries the users on the blacklist.
 */
public class BlackListEvent {

    public List<User> blackList = null;

    private BlackListEvent(List<User> blackList) {
        this.blackList = blackList;
    }

    public static BlackListEvent getInstance(List<User> blackList) {
        return new BlackListEvent(blackList);
    }
}
