/*
 * Plain holder for one chat room's values, filled and read only through its getters and setters;
 * getChatRoomTime is the one derived value.
 */
package com.solrenor.lib.entity;

import util.TimeFormatter2;

public class ChatRoom {
    private int roomKey;
    private String roomname;
    private int roomhost;
    private int createtm;
    private String pic;
    private String lastMsgName;
    private String lastMsgContent;
    /**
     * Time of the room's last operation, kept as a long; getChatRoomTime formats it for display.
     */
    private long opertime;
    private int usercnt;

    /**
     * Passes opertime to TimeFormatter2.format and returns its result. Nothing is cached, so every
     * call formats again and follows the latest setOpertime value.
     */
    public String getChatRoomTime() {
        return TimeFormatter2.format(getOpertime());
    }

    public int getCreatetm() {
        return createtm;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public String getLastMsgName() {
        return lastMsgName;
    }

    public long getOpertime() {
        return opertime;
    }

    public String getPic() {
        return pic;
    }

    public int getRoomKey() {
        return roomKey;
    }

    public int getRoomhost() {
        return roomhost;
    }

    public String getRoomname() {
        return roomname;
    }

    public int getUsercnt() {
        return usercnt;
    }

    public void setCreatetm(int createtm) {
        this.createtm = createtm;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public void setLastMsgName(String lastMsgName) {
        this.lastMsgName = lastMsgName;
    }

    public void setOpertime(long opertime) {
        this.opertime = opertime;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRoomKey(int roomKey) {
        this.roomKey = roomKey;
    }

    public void setRoomhost(int roomhost) {
        this.roomhost = roomhost;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public void setUsercnt(int usercnt) {
        this.usercnt = usercnt;
    }
}
