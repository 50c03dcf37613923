/*
 * Holds a red-packet tip: the packet id plus the sender's and receiver's uid and name. The fields
 * are public, so the accessors are optional.
 */
package com.solrenor.lib.entity;

public class MessageTipsRedBag {
    /**
     * An int like MessageRedBag's id, so it can be passed to MessageRedBag.getRedBagStatus to read
     * that packet's stored status.
     */
    public int redbag_id;
    public int senduid;
    public String sendname;
    public int recvuid;
    public String recvname;

    public int getRedbag_id() {
        return redbag_id;
    }

    public void setRedbag_id(int redbag_id) {
        this.redbag_id = redbag_id;
    }

    public int getSenduid() {
        return senduid;
    }

    public void setSenduid(int senduid) {
        this.senduid = senduid;
    }

    public String getSendname() {
        return sendname;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public int getRecvuid() {
        return recvuid;
    }

    public void setRecvuid(int recvuid) {
        this.recvuid = recvuid;
    }

    public String getRecvname() {
        return recvname;
    }

    public void setRecvname(String recvname) {
        this.recvname = recvname;
    }
}
