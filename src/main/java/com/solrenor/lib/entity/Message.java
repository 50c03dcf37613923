/*
 * Carries one MESSAGE row as plain fields with getters and setters, plus a cached MessageInfo
 * parsed from the content. The full constructor turns rows into objects, and the setters let
 * callers fill a message before it is stored. getMessageInfo builds the parsed form through
 * EntityUtil only when asked and keeps it until setMessageInfo replaces or clears it.
 */
package com.solrenor.lib.entity;

/**
 * Entity mapped to table "MESSAGE": one chat message of a private chat, group or chat room.
 * msgtime is in seconds; status is 1 while sending, 2 once delivered and 3 when sending failed.
 */
public class Message {

    /**
     * A Long rather than a long, so a message can carry a null id.
     */
    private Long id;
    private long chatkey;
    private int chatmsgno;
    private String clientkey;
    private String content;
    private String headurl;
    private String nickname;
    private long msgtime;
    private int msgtype;
    private int uid;
    private int snaptime;
    private int vipLevel;
    private int isAdmin;
    private int isRead;
    /**
     * The only boolean column; the other flags, such as isAdmin and isRead, are ints.
     */
    private boolean isSelf;
    private int status;
    private String authcode;

    /**
     * Parsed form of a media or file content; not a column. Built from content on first access and
     * dropped by setMessageInfo(null) whenever the content changes.
     */
    private transient MessageInfo messageInfo;

    public Message() {
    }

    /**
     * Used by MessageDao.readEntity; argument order follows the column order there.
     */
    public Message(Long id, long chatkey, int chatmsgno, String clientkey, String content, String headurl,
                   String nickname, long msgtime, int msgtype, int uid, int snaptime, int vipLevel,
                   int isAdmin, int isRead, boolean isSelf, int status, String authcode) {
        // Many parameters share a type, so swapping two of them compiles without error and
        // silently stores values in the wrong fields. For example, uid and snaptime are both int.
        // The argument order must match the column order exactly.
        this.id = id;
        this.chatkey = chatkey;
        this.chatmsgno = chatmsgno;
        this.clientkey = clientkey;
        this.content = content;
        this.headurl = headurl;
        this.nickname = nickname;
        this.msgtime = msgtime;
        this.msgtype = msgtype;
        this.uid = uid;
        this.snaptime = snaptime;
        this.vipLevel = vipLevel;
        this.isAdmin = isAdmin;
        this.isRead = isRead;
        this.isSelf = isSelf;
        this.status = status;
        this.authcode = authcode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getChatkey() {
        return chatkey;
    }

    public void setChatkey(long chatkey) {
        this.chatkey = chatkey;
    }

    public int getChatmsgno() {
        return chatmsgno;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }

    public String getClientkey() {
        return clientkey;
    }

    public void setClientkey(String clientkey) {
        this.clientkey = clientkey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Setting content does not reset messageInfo. A caller that edits content must also clear
        // it, or getMessageInfo keeps returning the parse of the old content.
        this.content = content;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(long msgtime) {
        this.msgtime = msgtime;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSnaptime() {
        return snaptime;
    }

    public void setSnaptime(int snaptime) {
        this.snaptime = snaptime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public MessageInfo getMessageInfo() {
        // If EntityUtil.getMessageInfo returns null, nothing is cached and the next call parses
        // again.
        if (messageInfo == null) {
            messageInfo = EntityUtil.getMessageInfo(this);
        }
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        // Passing null forces a fresh parse on the next getMessageInfo call. Passing a value makes
        // getMessageInfo return that value unchanged.
        this.messageInfo = messageInfo;
    }
}
