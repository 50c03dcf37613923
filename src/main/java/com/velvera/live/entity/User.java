package com.velvera.live.entity;

import com.solrenor.im.IMApp;
import com.velvera.base.util.Config;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide session holder; state lives in static fields, so every reference to INSTANCE sees
 * the same login.
 */
public final class User {
    public static final User INSTANCE = new User();

    private static Long guestId;

    private static LoginInfo loginInfo;

    private static UserInfo userInfo;

    private User() { }

    /**
     * Drops only the login info; unlike exit, it keeps the IM session, the user info and the
     * stored phone.
     */
    public final void clear() {
        loginInfo = null;
    }

    /**
     * Order matters: IM logout runs while the session still exists, then local state is cleared
     * and the stored phone is blanked.
     */
    public final void exit() {
        IMApp.INSTANCE.logout();
        loginInfo = null;
        setUserInfo(null);
        GlobalViewModel.INSTANCE.exit();
        Config.putString("phone", "");
    }

    /**
     * Returns 2 when a token is present, otherwise 1.
     */
    public final int getCheckType() {
        return isLogin() ? 2 : 1;
    }

    public final Long getGuestId() {
        return guestId;
    }

    public final Long getId() {
        if (loginInfo != null)
        return loginInfo.getId();
        return null;
    }

    public final String getIdentifier() {
        if (loginInfo != null)
        return loginInfo.getIdentifier();
        return null;
    }

    public final LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public final String getToken() {
        if (loginInfo != null)
            return loginInfo.getToken();
        return null;
    }

    /**
     * A logged-in user gets the numeric id as text, which may be "null" if that id is missing;
     * otherwise the identifier, or null with no login info.
     */
    public final String getUid() {
        if (isLogin()) return String.valueOf(getId());
        return loginInfo != null?loginInfo.getIdentifier():null;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Login info without a token still counts as logged out.
     */
    public final boolean isLogin() {
        return loginInfo != null && loginInfo.getToken() != null;
    }

    public final void login() {
        EventBus.getDefault().post(LoginEvent.INSTANCE);
    }

    /**
     * A null guestId is posted as the string "null".
     */
    public final void setGuestId(Long guestId) {
        User.guestId = guestId;
        GlobalViewModel.INSTANCE.getGuestId().postValue(String.valueOf(guestId));
    }

    public final void setLoginInfo(LoginInfo loginInfo) {
        User.loginInfo = loginInfo;
    }

    /**
     * The stored phone is overwritten only for a non-null phone, so a null phone keeps the earlier
     * stored value.
     */
    public final void setUserInfo(UserInfo userInfo) {
        User.userInfo = userInfo;
        if (userInfo != null) {
            String phone = userInfo.getPhone();
            if (phone != null) {
                Config.putString("phone", phone);
            }
        }
    }
}
