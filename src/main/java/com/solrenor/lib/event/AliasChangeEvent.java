/*
 * getInstance always creates a new event; receivers must check user for null before using it,
 * since that is how a failure is signalled.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

/**
 * Carries the user whose alias was changed, or null when the change failed.
 */
public class AliasChangeEvent {

    public User user = null;

    private AliasChangeEvent(User user) {
        this.user = user;
    }

    public static AliasChangeEvent getInstance(User user) {
        return new AliasChangeEvent(user);
    }
}
