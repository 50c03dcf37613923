/*
 * Plain holder of a chat key and one long value, with getters and setters and no other logic. Both
 * fields start at 0.
 */
package com.solrenor.lib.entity;

/**
 * One flagged conversation: its chat key and the time the flag was set. The snapchat list keeps the
 * snapchat setting in operTime instead of a time.
 */
public class IMChatTop {

    private long chatKey;
    private long operTime;

    public IMChatTop() {
    }

    public long getChatKey() {
        return chatKey;
    }

    public void setChatKey(long chatKey) {
        this.chatKey = chatKey;
    }

    public long getOperTime() {
        return operTime;
    }

    public void setOperTime(long operTime) {
        this.operTime = operTime;
    }
}
