/*
 * Singleton relay from a tap on a message's status icon to one StatusClickListener; the listener
 * set last wins, and null clears it.
 */
package com.solrenor.lib.ui.action;

import com.solrenor.lib.entity.Message;

/**
 * Hands a tap on a failed message's status icon on to the open chat, which offers to send it
 * again.
 */
public class MessageAction {

    public interface StatusClickListener {
        void onStatusClick(Message message);
    }

    private static final MessageAction instance = new MessageAction();

    private StatusClickListener statusClickListener;

    private MessageAction() {
    }

    public static MessageAction getInstance() {
        return instance;
    }

    public void setStatusClickListener(StatusClickListener listener) {
        this.statusClickListener = listener;
    }

    /**
     * Only forwards the message; sending it again is left to the listener, and nothing happens
     * when none is set.
     */
    public void sendMessageAgain(Message message) {
        if (statusClickListener != null) {
            statusClickListener.onStatusClick(message);
        }
    }
}
