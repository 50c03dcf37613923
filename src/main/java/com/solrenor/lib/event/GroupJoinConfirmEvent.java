/*
 * Carries an int result; 14 and 20 are the two named codes, RESULT_CODE_GROUP_NEED_VERIFY and
 * RESULT_CODE_INVALID_GQRCODE, and any other value passes through unchanged.
 */
package com.solrenor.lib.event;

public class GroupJoinConfirmEvent {
    public static final int RESULT_CODE_GROUP_NEED_VERIFY = 14;
    public static final int RESULT_CODE_INVALID_GQRCODE = 20;
    public int result = 0;
    private GroupJoinConfirmEvent(int result){
        this.result = result;
    }
    public static GroupJoinConfirmEvent getInstance(int result) {
        GroupJoinConfirmEvent event = new GroupJoinConfirmEvent(result);
        return event;
    }
}
