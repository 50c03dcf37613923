/*
 * Carries a single int, chatmsgno, through a plain getter and setter, and it defaults to 0.
 */
package com.solrenor.lib.data;

public class MessageJoinGroupConfirm {
    public int chatmsgno;

    public int getChatmsgno() {
        return this.chatmsgno;
    }

    public void setChatmsgno(int chatmsgno) {
        this.chatmsgno = chatmsgno;
    }
}
