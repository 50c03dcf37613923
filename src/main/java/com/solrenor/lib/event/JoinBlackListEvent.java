/*
 * Carries the isBlack flag in a new instance per getInstance call; the private constructor is the
 * only place it is set.
 */
package com.solrenor.lib.event;

public class JoinBlackListEvent {
    public boolean isBlack;//加入黑名单 or 移除黑名单 true:加入黑名单

    private JoinBlackListEvent(boolean isBlack) {
        this.isBlack = isBlack;
    }
    public static JoinBlackListEvent getInstance(boolean isBlack) {
        JoinBlackListEvent event = new JoinBlackListEvent(isBlack);
        return event;
    }
}
