/*
 * Keeps the open chat's messages in one list, oldest first, and turns each change into a typed
 * notification on MessageListAdapter. Pages go in through addMessageList, either at the front for
 * older history or at the end. Single or live messages go through addMessageInfoList, which
 * matches them against what is shown before replacing or appending. getDataSource hands out the
 * live list itself, so callers see every later change, and changes made directly through it reach
 * the adapter unreported.
 */
package com.solrenor.lib.ui;

import android.text.TextUtils;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the open chat, oldest first, and the adapter that shows them; every change is
 * reported to the adapter.
 */
public class ChatProvider implements IChatProvider {

    /**
     * Final and never replaced, so the reference given out by getDataSource stays valid for the
     * provider's whole life.
     */
    private final List<Message> dataSource = new ArrayList<>();
    private MessageListAdapter adapter;

    public ChatProvider() {
    }

    public void setAdapter(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public List<Message> getDataSource() {
        return dataSource;
    }

    private void notify(int type, int value) {
        // Without an adapter, the change is still applied to the list, only not reported.
        if (adapter != null) {
            adapter.notifyDataSourceChanged(type, value);
        }
    }

    /**
     * Adds or updates one message; null means that no older messages are left.
     */
    public void addMessageInfo(Message message) {
        // A null message is the end-of-history signal: it reaches the adapter as DATA_NO_MORE and
        // nothing is added.
        if (message == null) {
            notify(MessageListAdapter.DATA_NO_MORE, 0);
            return;
        }
        List<Message> list = new ArrayList<>();
        list.add(message);
        addMessageInfoList(list);
    }

    public void clear() {
        dataSource.clear();
        // Reported as DATA_LOAD with count 0, the same type a first page uses.
        notify(MessageListAdapter.DATA_LOAD, 0);
    }

    /**
     * A page of messages, oldest first; front puts them before the ones shown (older history).
     */
    public void addMessageList(List<Message> messages, boolean front) {
        // A null or empty page means nothing older was found, so it also counts as no more.
        if (messages == null || messages.isEmpty()) {
            notify(MessageListAdapter.DATA_NO_MORE, 0);
            return;
        }
        if (front) {
            // The first page into an empty list is reported as DATA_LOAD, any later front page as
            // DATA_ADD_FRONT with its size: 20 messages put before 40 shown give DATA_ADD_FRONT
            // 20, and the old first row moves to index 20.
            boolean first = dataSource.isEmpty();
            dataSource.addAll(0, messages);
            notify(first ? MessageListAdapter.DATA_LOAD : MessageListAdapter.DATA_ADD_FRONT, messages.size());
        } else {
            dataSource.addAll(messages);
            notify(MessageListAdapter.DATA_ADD, messages.size());
        }
    }

    /**
     * New or changed messages: one already shown (same row id or client key) is replaced in
     * place, a new one is appended. Returns whether the list changed.
     */
    public boolean addMessageInfoList(List<Message> messages) {
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        // Replacements are reported one at a time as DATA_UPDATE with their index, appends once as
        // DATA_ADD with their count: three messages, one already at index 5 and two new, give
        // DATA_UPDATE 5 and then DATA_ADD 2.
        int added = 0;
        for (Message message : messages) {
            if (message == null) {
                continue;
            }
            int index = indexOf(message);
            if (index >= 0) {
                dataSource.set(index, message);
                notify(MessageListAdapter.DATA_UPDATE, index);
            } else {
                dataSource.add(message);
                added++;
            }
        }
        if (added > 0) {
            notify(MessageListAdapter.DATA_ADD, added);
        }
        return true;
    }

    private int indexOf(Message message) {
        // Linear scan, with each shown message tried against the same row id, then the same
        // non-empty client key, then the same chat message number in the same chat; the first
        // shown message matching any of them wins.
        for (int i = 0; i < dataSource.size(); i++) {
            Message shown = dataSource.get(i);
            if (message.getId() != null && message.getId().equals(shown.getId())) {
                return i;
            }
            if (!TextUtils.isEmpty(message.getClientkey()) && message.getClientkey().equals(shown.getClientkey())) {
                return i;
            }
            // A chat message number of 0 or less never matches, so messages without one are never
            // merged by it.
            if (message.getChatmsgno() > 0 && message.getChatmsgno() == shown.getChatmsgno()
                    && message.getChatkey() == shown.getChatkey()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the message with the given chat message number.
     */
    public void deleteMessageInfo(int chatMsgNo) {
        for (int i = 0; i < dataSource.size(); i++) {
            // Only the first match is removed, and the adapter is told the index it had.
            if (dataSource.get(i).getChatmsgno() == chatMsgNo) {
                dataSource.remove(i);
                notify(MessageListAdapter.DATA_DELETE, i);
                return;
            }
        }
    }

    public void deleteMessageInfoById(long id) {
        for (int i = 0; i < dataSource.size(); i++) {
            Long messageId = dataSource.get(i).getId();
            // A null id is skipped before messageId is unboxed for the compare.
            if (messageId != null && messageId == id) {
                dataSource.remove(i);
                notify(MessageListAdapter.DATA_DELETE, i);
                return;
            }
        }
    }
}
