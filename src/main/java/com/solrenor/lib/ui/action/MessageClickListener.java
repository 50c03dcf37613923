/*
 * Callback for a long press on a bubble, given the pressed view and its message; ActionManager
 * forwards presses to it.
 */
package com.solrenor.lib.ui.action;

import android.view.View;

import com.solrenor.lib.entity.Message;

/**
 * Told when a message bubble is long-pressed.
 */
public interface MessageClickListener {

    void onClickMessage(View v, Message message);
}
