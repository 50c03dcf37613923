/*
 * Wraps one UserInfo by reference; getInstance always replaces the null default with its argument,
 * which may itself be null.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.http.api.been.UserInfo;

public class UserChangeEvent {
   public UserInfo userInfo = null;
    private UserChangeEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    public static UserChangeEvent getInstance(UserInfo userInfo) {
        UserChangeEvent event = new UserChangeEvent(userInfo);
        return event;
    }
}
