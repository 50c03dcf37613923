/*
 * Plain mutable pair of a user id and that user's nickname in one group. It is filled through
 * setters after the no-argument constructor; until then nickName is null and uid 0.
 */
package com.solrenor.lib.data;

/**
 * A member's nickname inside one group.
 */
public class NickInfo {

    private int uid;
    private String nickName;

    public NickInfo() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
