/*
 * Process-wide singleton that relays bubble long presses and reply picks to whichever listeners
 * were set last. Each slot holds one listener: setting a new one replaces the old one, and passing
 * null clears it.
 */
package com.solrenor.lib.ui.action;

import android.view.View;

import com.solrenor.lib.entity.Message;

/**
 * Hands the bubbles' long presses and "reply" picks on to the listeners the open chat set.
 */
public class ActionManager {

    /**
     * Told when the reply action was picked for a message.
     */
    public interface ReplyClickListener {
        void onReplyClick(Message message);
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ActionManager instance = new ActionManager();

    private MessageClickListener messageClickListener;
    private ReplyClickListener replyClickListener;

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        return instance;
    }

    public void setMessageClickListener(MessageClickListener listener) {
        this.messageClickListener = listener;
    }

    /**
     * Does nothing while no message listener is set, so presses made before a chat registers one
     * are dropped.
     */
    public void onMessageClick(View v, Message message) {
        if (messageClickListener != null) {
            messageClickListener.onClickMessage(v, message);
        }
    }

    public void setReplyClickListener(ReplyClickListener listener) {
        this.replyClickListener = listener;
    }

    /**
     * Same rule as onMessageClick: without a listener the reply pick is ignored.
     */
    public void onReplyClick(Message message) {
        if (replyClickListener != null) {
            replyClickListener.onReplyClick(message);
        }
    }
}
