/*
 * Plain data holder for a friend application: six private fields, each with a bare getter and
 * setter and no validation, so every value, null strings included, is stored and returned as
 * given.
 */
package com.solrenor.lib.entity;

public class FriendApply {

    private int applyState;
    private long applyTime;
    private String headUrl;
    private String hellMsg;
    private String nickName;
    private long uid;


    public int getApplyState() {
        return applyState;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHellMsg() {
        return hellMsg;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUid() {
        return uid;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHellMsg(String hellMsg) {
        this.hellMsg = hellMsg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
