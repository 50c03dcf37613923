/*
 * Bundles a UserInfo, an int result and an isLoginUser flag. getInstance sets all three, so the
 * false default of isLoginUser is always overwritten, and all fields stay public and mutable
 * afterwards.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.http.api.been.UserInfo;

public class IMLoginEvent {
    public UserInfo user;
    public int result;
    public boolean isLoginUser = false;

    private IMLoginEvent(UserInfo user,int result,boolean isLoginUser) {
        this.user = user;
        this.result = result;
        this.isLoginUser = isLoginUser;
    }

    public static IMLoginEvent getInstance(UserInfo user,int result,boolean isLoginUser) {
        IMLoginEvent event = new IMLoginEvent(user,result,isLoginUser);
        return event;
    }
}
