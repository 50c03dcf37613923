/*
 * Callback for a picked message-menu entry; chatkey receives the chat id that was passed to
 * ActionDropDown.
 */
package com.solrenor.lib.ui.action;

import com.solrenor.lib.entity.Message;

/**
 * Told which entry of a message's action menu was picked.
 */
public interface ActionListener {

    void handleAction(String action, Message message, long chatkey);
}
