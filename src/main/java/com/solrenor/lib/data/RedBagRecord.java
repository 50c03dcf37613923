/*
 * Mutable record of one taken share: public fields with setters but no getters. The exception is
 * luck, which is private and read through isLuck.
 */
package com.solrenor.lib.data;

/**
 * One share taken from a red packet: who took it, when and how much; luck marks the largest share.
 */
public class RedBagRecord {

    public long gettime;
    public int getvalue;
    public String headurl;
    public String nickname;
    public int uid;
    /**
     * Defaults to false, so a record whose flag was never set never counts as the largest share.
     */
    private boolean luck;

    public RedBagRecord() {
    }

    public void setGettime(long gettime) {
        this.gettime = gettime;
    }

    public void setGetvalue(int getvalue) {
        this.getvalue = getvalue;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isLuck() {
        return luck;
    }

    public void setLuck(boolean luck) {
        this.luck = luck;
    }
}
