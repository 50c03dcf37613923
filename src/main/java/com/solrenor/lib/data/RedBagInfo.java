/*
 * Mutable description of one red packet. Every field is public and also has a setter, but only
 * chatkey and redbagtype have getters, so other values are read straight from the fields. Each
 * value stays 0 or null until it is set.
 */
package com.solrenor.lib.data;

import java.util.List;

/**
 * A red packet as the server describes it: sender, type (1 = random shares), total value, number
 * of shares and how many are left, creation time, and the shares taken so far.
 */
public class RedBagInfo {

    public long chatkey;
    public int chatmsgno;
    public int cointype;
    public long redbag_id;
    public int redbagtype;
    public String headurl;
    public String nickname;
    public int leftnum;
    public int uid;
    /**
     * redbagvalue is an int, like each record's getvalue, so the amounts here carry no fractions.
     */
    public int redbagvalue;
    public int redbagnum;
    public long redbagtime;
    /**
     * setRecords stores the caller's list itself, not a copy, so later changes to that list show
     * here. records is null until set.
     */
    public List<RedBagRecord> records;

    public RedBagInfo() {
    }

    public long getChatkey() {
        return chatkey;
    }

    public void setChatkey(long chatkey) {
        this.chatkey = chatkey;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }

    public void setCointype(int cointype) {
        this.cointype = cointype;
    }

    public void setRedbag_id(long redbag_id) {
        this.redbag_id = redbag_id;
    }

    public int getRedbagtype() {
        return redbagtype;
    }

    public void setRedbagtype(int redbagtype) {
        this.redbagtype = redbagtype;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLeftnum(int leftnum) {
        this.leftnum = leftnum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRedbagvalue(int redbagvalue) {
        this.redbagvalue = redbagvalue;
    }

    public void setRedbagnum(int redbagnum) {
        this.redbagnum = redbagnum;
    }

    public void setRedbagtime(long redbagtime) {
        this.redbagtime = redbagtime;
    }

    public void setRecords(List<RedBagRecord> records) {
        this.records = records;
    }
}
