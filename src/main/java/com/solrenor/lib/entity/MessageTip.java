/*
 * Plain holder for a tip message's data, with private fields exposed through getters and setters
 * that store values without checks or conversion.
 */
package com.solrenor.lib.entity;

public class MessageTip {
    /**
     * expiretm, groupkey and uid are longs, unlike the int uid used in MessageScreenShot and
     * OtherInfo.
     */
    private long expiretm;
    private long groupkey;
    private String key;
    private int type;
    private long uid;
    private String username;
    private String verify;

    public long getExpiretm() {
        return expiretm;
    }

    public void setExpiretm(long expiretm) {
        this.expiretm = expiretm;
    }

    public long getGroupkey() {
        return groupkey;
    }

    public void setGroupkey(long groupkey) {
        this.groupkey = groupkey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
