/*
 * Read-only entry naming the user an ad appears as. uid is a long while fid is an int, and only
 * getters exist.
 */
package com.solrenor.lib.entity;

/**
 * One entry of an ad's chat_ids: the user an ad is shown as (uid, fid and display name).
 */
public class AdUser {

    private long uid;
    private int fid;
    private String name;

    public long getUid() {
        return uid;
    }

    public int getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }
}
