/*
 * Mirrors the fields of a chat Message so it can sit inside a MessageReply as the referenced
 * message. MessageReply copies values into and out of it field by field. Its content is an Object
 * rather than a String, so it can hold either raw text or an already parsed JSON structure.
 */
package com.solrenor.lib.data;

public class MessageRef {
    /**
     * id is a boxed Long, unlike the primitive fields, so it stays null until set. The other
     * fields start at 0, false or an empty string.
     */
    private Long id;
    private boolean isSelf;
    private long chatkey = 0L;
    private int chatmsgno = 0;
    private int uid = 0;
    private int msgtype = 0;
    private long msgtime = 0L;
    /**
     * content defaults to an empty String. MessageReply.getMessage passes a String through
     * unchanged and serializes any other object with Gson.
     */
    private Object content = "";
    private String nickname = "";
    private String headurl = "";
    private String clientkey = "";
    /**
     * snaptime, vipLevel, isAdmin, isRead and status are plain ints with no range checks here.
     */
    private int snaptime = 0;
    private int vipLevel = 0;
    private int isAdmin = 0;
    private int isRead = 0;
    private int status = 0;

    public long getChatkey() {
        return this.chatkey;
    }

    public int getChatmsgno() {
        return this.chatmsgno;
    }

    public String getClientkey() {
        return this.clientkey;
    }

    public Object getContent() {
        return this.content;
    }

    public String getHeadurl() {
        return this.headurl;
    }

    public Long getId() {
        return this.id;
    }

    public int getIsAdmin() {
        return this.isAdmin;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public long getMsgtime() {
        return this.msgtime;
    }

    public int getMsgtype() {
        return this.msgtype;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getSnaptime() {
        return this.snaptime;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUid() {
        return this.uid;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    /**
     * The isSelf accessors follow the boolean pattern, isSelf() and setSelf(boolean). The int
     * flags isAdmin and isRead use getIsAdmin and setIsAdmin style names instead.
     */
    public boolean isSelf() {
        return this.isSelf;
    }

    public void setChatkey(long chatkey) {
        this.chatkey = chatkey;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }

    public void setClientkey(String clientkey) {
        this.clientkey = clientkey;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMsgtime(long msgtime) {
        this.msgtime = msgtime;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setSnaptime(int snaptime) {
        this.snaptime = snaptime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
