/*
 * Gson fills the instance fields from message JSON, while status is read and written through
 * AppPrefs under RED_BAG_PRE plus the packet id. The static methods take the id as an argument and
 * the instance methods use redbag_id, so both forms reach the same stored value.
 */
package com.solrenor.lib.entity;

import com.google.gson.Gson;

import app.util.AppPrefs;

/**
 * Red-packet message parsed from JSON; its claim status lives in AppPrefs, not in this
 * object.
 */
public class MessageRedBag {
    private int redbag_id;
    private String redbagname;
    private int redbagtype;
    private int cointype;
    private int redbagnum;
    private int redbagvalue;
    /**
     * Status codes stored per packet; a packet with nothing stored reads as STATUS_NULL.
     */
    public static final int STATUS_NULL = 0;
    public static final int STATUS_GET = 1;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_EXPIRE = 8;

    public static final int TYPE_REDBAG_PSQ = 1;//拼手气红包
    public static final int TYPE_REDBAG_NORMAL = 2;//普通红包

    /**
     * Key prefix, so packet 42's status is stored under "KEY_RED_BAG_42".
     */
    public static final String RED_BAG_PRE = "KEY_RED_BAG_";

    public static void setRedBagStatus(int RedId,int status){
        String keyReadBag = RED_BAG_PRE+RedId;
        AppPrefs.putInt(keyReadBag,status);
    }
    public static int getRedBagStatus(int RedId){
        String keyReadBag = RED_BAG_PRE+RedId;
        return AppPrefs.getInt(keyReadBag,STATUS_NULL);
    }
    public int getRedbag_id() {
        return redbag_id;
    }

    public void setRedbag_id(int redbag_id) {
        this.redbag_id = redbag_id;
    }

    public String getRedbagname() {
        return redbagname;
    }

    public void setRedbagname(String redbagname) {
        this.redbagname = redbagname;
    }

    public int getRedbagtype() {
        return redbagtype;
    }

    public void setRedbagtype(int redbagtype) {
        this.redbagtype = redbagtype;
    }

    public int getCointype() {
        return cointype;
    }

    public void setCointype(int cointype) {
        this.cointype = cointype;
    }

    public int getRedbagnum() {
        return redbagnum;
    }

    public void setRedbagnum(int redbagnum) {
        this.redbagnum = redbagnum;
    }

    public int getRedbagvalue() {
        return redbagvalue;
    }

    public void setRedbagvalue(int redbagvalue) {
        this.redbagvalue = redbagvalue;
    }

    /**
     * Uses this object's current redbag_id, so the id must be filled first, for example by
     * loadFromContent; with the default 0 the key is "KEY_RED_BAG_0".
     */
    public void setStatus(int status) {
        String keyReadBag = RED_BAG_PRE+getRedbag_id();
        AppPrefs.putInt(keyReadBag,status);
    }

    public int getStatus() {
        String keyReadBag = RED_BAG_PRE+getRedbag_id();
        return AppPrefs.getInt(keyReadBag,STATUS_NULL);
    }
    /**
     * Returns null when content cannot be parsed into this class, because any exception is
     * swallowed; callers must check for null before use.
     */
    public static MessageRedBag loadFromContent(String content){
        MessageRedBag redBag = null;
        try {
            Gson gson = new Gson();
            redBag = gson.fromJson(content,MessageRedBag.class);
        }catch (Exception e){}
        return redBag;
    }
}
