/*
 * Carries one msgNotify string, stored as given and possibly null; built only via getInstance.
 */
package com.solrenor.lib.event;

/**
 * 消息盒子通知
 */
public class MsgBoxNty {
    public String msgNotify;

    private MsgBoxNty(String msgNotify) {
        this.msgNotify = msgNotify;
    }

    public static MsgBoxNty getInstance(String msgNotify) {
        MsgBoxNty event = new MsgBoxNty(msgNotify);
        return event;
    }
}
