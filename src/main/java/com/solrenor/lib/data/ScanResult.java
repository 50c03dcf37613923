/*
 * Read-only view of a scanned code's content. Only getters exist, and each type uses a subset of
 * the fields. Fields a code does not carry keep Java defaults (null for strings, 0 for numbers),
 * so check type before reading fields that belong to another type.
 */
package com.solrenor.lib.data;

/**
 * Content of a scanned QR code. key is "freelan" for the app's own codes; type 1 is a user, 6 a user
 * by fid, 3 a group invitation (groupkey, expiretm in seconds, verify) and 5 a PC login (pcflow,
 * pckey).
 */
public class ScanResult {

    private String key;
    private int type;
    private int uid;
    private String phonenum;
    private long fid;
    private long groupkey;
    private int expiretm;
    private String verify;
    private int pcflow;
    private String pckey;

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public long getFid() {
        return fid;
    }

    public long getGroupkey() {
        return groupkey;
    }

    public int getExpiretm() {
        return expiretm;
    }

    public String getVerify() {
        return verify;
    }

    public int getPcflow() {
        return pcflow;
    }

    public String getPckey() {
        return pckey;
    }
}
