/*
 * Holds one reply from the server: a result code with its message, nested share and push address
 * wrappers, a list of server endpoints, a user record and a few loose strings and flags. Callers
 * read every field through a getter, and most fields also have a setter.
 */
package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class UserBean {

    /**
     * ret starts at -1 rather than 0, so an instance that was never filled from a reply reports
     * -1, not a zero result.
     */
    private int ret = -1;
    private Share shareurl;
    private Push pushurl;
    private List<ServerBeen> server;
    private UserInfo user;
    /**
     * downurlcode and msg start as empty strings rather than null, so reading them from an
     * unfilled instance gives "" while fastkey and the object fields give null.
     */
    private String downurlcode = "";
    private int checking;
    private String msg = "";
    private String fastkey;

    public final int getChecking() {
        return checking;
    }

    public final String getDownurlcode() {
        return downurlcode;
    }

    public final String getFastkey() {
        return fastkey;
    }

    public final String getMsg() {
        return msg;
    }

    public final Push getPushurl() {
        return pushurl;
    }

    public final int getRet() {
        return ret;
    }

    public final List<ServerBeen> getServer() {
        return server;
    }

    public final Share getShareurl() {
        return shareurl;
    }

    public final UserInfo getUser() {
        return user;
    }

    public final void setDownurlcode(String downurlcode) {
        this.downurlcode = downurlcode;
    }

    public final void setFastkey(String fastkey) {
        this.fastkey = fastkey;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setPushurl(Push pushurl) {
        this.pushurl = pushurl;
    }

    public final void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getServer.
     */
    public final void setServer(List<ServerBeen> server) {
        this.server = server;

    }

    public final void setShareurl(Share shareurl) {
        this.shareurl = shareurl;
    }
}
