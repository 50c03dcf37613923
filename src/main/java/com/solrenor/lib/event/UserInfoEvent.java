/*
 * Wraps one User by reference, with each getInstance call returning a new instance.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

public class UserInfoEvent {
   public User user;
    private UserInfoEvent(User user) {
        this.user = user;
    }
    public static UserInfoEvent getInstance(User user) {
        UserInfoEvent event = new UserInfoEvent(user);
        return event;
    }
}
