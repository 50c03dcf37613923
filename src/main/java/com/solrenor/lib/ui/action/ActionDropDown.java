/*
 * Shows a popup menu of text actions anchored to a view and reports the picked entry, with the
 * message and chat id it was opened for, to an ActionListener. Each entry's item id is its index
 * in the list, and the click handler uses that id to find the action string again.
 */
package com.solrenor.lib.ui.action;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.solrenor.lib.entity.Message;

import java.util.List;

/**
 * The action menu of a message, shown at the bubble.
 */
public class ActionDropDown {

    public static void showDropDown(Context context, List<String> actions, final Message message,
                                    final long chatId, View anchor, final ActionListener listener) {
        // A null or empty list shows no menu at all.
        if (actions == null || actions.isEmpty()) {
            return;
        }
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int i = 0; i < actions.size(); i++) {
            // Item id and order are both the list index, so the menu keeps the list's order and
            // getItemId maps straight back to actions.
            popup.getMenu().add(0, i, i, actions.get(i));
        }
        popup.setOnMenuItemClickListener((MenuItem item) -> {
            if (listener != null) {
                listener.handleAction(actions.get(item.getItemId()), message, chatId);
            }
            return true;
        });
        popup.show();
    }
}
