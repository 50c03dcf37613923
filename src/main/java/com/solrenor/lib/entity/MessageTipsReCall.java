/*
 * Holds a recall tip's chatmsgno and isRecallOther. Both are public ints, so they can be read or
 * set directly as well as through the accessors.
 */
package com.solrenor.lib.entity;

public class MessageTipsReCall {
    public int chatmsgno;
    public int isRecallOther;

    public int getChatmsgno() {
        return chatmsgno;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }

    public int getIsRecallOther() {
        return isRecallOther;
    }

    public void setIsRecallOther(int isRecallOther) {
        this.isRecallOther = isRecallOther;
    }
}
