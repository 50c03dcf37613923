/*
 * Singleton relay for long presses on member avatars, passing the pressed view and the member's
 * uid to the single listener set last.
 */
package com.solrenor.lib.ui.action;

import android.view.View;

/**
 * Hands a long press on a member's avatar on to the open chat (which mentions the member).
 */
public class UserLongClickAction {

    public interface UserLongClickListener {
        void onUserLongClick(View view, int uid);
    }

    private static final UserLongClickAction instance = new UserLongClickAction();

    private UserLongClickListener userLongClickListener;

    private UserLongClickAction() {
    }

    public static UserLongClickAction getInstance() {
        return instance;
    }

    public void setUserLongClickListener(UserLongClickListener listener) {
        this.userLongClickListener = listener;
    }

    /**
     * Drops the press when no listener is set; setting null therefore turns relaying off.
     */
    public void onUserLongClick(View view, int uid) {
        if (userLongClickListener != null) {
            userLongClickListener.onUserLongClick(view, uid);
        }
    }
}
