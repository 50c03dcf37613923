/*
 * Keeps a chat room's message list for a RecyclerView. It drops messages whose type is not shown
 * and messages whose chatmsgno is already listed. Live messages arrive through addMessage and
 * older pages through addHistory, and both decode HTML entities in the content before storing it.
 * When the top row attaches while hasMore is set and no load is pending, the adapter sets loading
 * and passes firstMessage to the LoadHistoryListener. addHistory then clears loading and moves
 * firstMessage to the first message it kept. The class is abstract, and
 * FunctionKt.newBaseViewHolder builds its view holders from the view type.
 */
package com.velvera.live.room.chat;

import android.view.ViewGroup;

import com.solrenor.lib.entity.Message;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

/**
 * 聊天室消息
 */
public abstract class MessageAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Callback for fetching older messages; it receives firstMessage, which is null when it was
     * never set or when the last history batch kept nothing.
     */
    public interface LoadHistoryListener {
        void loadHistory(Message message);
    }

    /**
     * Backing list, created on first access through getData and reused after that; its indexes are
     * the adapter positions.
     */
    private final Lazy data$delegate = LazyKt.lazy(() -> new ArrayList<>());

    /**
     * Set to the first message kept by the latest addHistory call, or to null when that call kept
     * none, and handed to the history listener.
     */
    private Message firstMessage;
    private boolean hasMore;
    private LoadHistoryListener loadHistoryListener;
    /**
     * Set when a history request starts and cleared by addHistory or setLoading, so the top row
     * attaching again does not fire a second request.
     */
    private boolean loading;

    // Only these message types are shown in the list
    private final boolean canMessage(int msgType) {
        return msgType == 1 || msgType == 19 || msgType == 16 || msgType == 10012 || msgType == 6 || msgType == 1000000
                || msgType == 22;
    }

    /**
     * Appends the filtered batch in batch order. Only getData is searched for duplicates, so two
     * equal numbers within one batch are both kept. Example: the list holds numbers 5 and 6 and
     * the batch brings 4, 5 and 7 of shown types, so 4 and 7 are appended and firstMessage becomes
     * 4.
     */
    public void addHistory(List<? extends Message> messages) {
        List list = new ArrayList();
        for (Message message : messages) {
            Message message2 = null;
            if (canMessage(message.getMsgtype())) {
                Iterator<Message> it = getData().iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        Message message3 = (Message) next;
                        if (message3 != null && message3.getChatmsgno() == message.getChatmsgno()) {
                            message2 = message3;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (message2 == null) {
                    String content = message.getContent();
                    if (content != null) {
                        message.setContent(getContent(content));
                    }
                    list.add(message);
                }
            }
        }
        // Cleared even when nothing was kept, so a later attach of the top row can request again.
        loading = false;
        // firstOrNull returns null for an empty result, and that null is what the next loadHistory
        // call receives.
        this.firstMessage = (Message) CollectionsKt.firstOrNull(list);
        getData().addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one live message at the end unless its type is hidden or a message with the same
     * chatmsgno is already listed; only the inserted row is notified.
     */
    public final void addMessage(Message msg) {
        Message message = null;
        if (canMessage(msg != null ? msg.getMsgtype() : null)) {
            Iterator<Message> it = getData().iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    Message message2 = (Message) next;
                    if (message2 != null && message2.getChatmsgno() == msg.getChatmsgno()) {
                        message = message2;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (message == null) {
                String content = msg.getContent();
                if (content != null) {
                    msg.setContent(getContent(content));
                }
                getData().add(msg);
                // After the add, size minus one is the old size, which is the new row's position.
                notifyItemInserted(getData().size() - 1);
            }
        }
    }

    /**
     * Decodes &lt;, &gt;, &quot; and &#39; in that order, e.g. "a&lt;b&gt;" becomes "a<b>". Other
     * entities are left as they are.
     */
    public final String getContent(String content) {
        return StringsKt.replace(
                StringsKt.replace(
                        StringsKt.replace(StringsKt.replace(content, "&lt;", "<", false), "&gt;", ">", false), "&quot;",
                        "''", false), "&#39;", "'", false);
    }

    public final ArrayList<Message> getData() {
        return (ArrayList) this.data$delegate.getValue();
    }

    public final Message getFirstMessage() {
        return this.firstMessage;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public final LoadHistoryListener getLoadHistoryListener() {
        return this.loadHistoryListener;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, viewType, this);
    }

    @Override
    public void onViewAttachedToWindow(BaseAdapter.BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only the first row triggers a load, and only when no load is pending. loading stays set
        // even without a listener, so no request fires until it is cleared.
        if (holder.getAdapterPosition() == 0 && this.hasMore && !this.loading) {
            this.loading = true;
            LoadHistoryListener loadHistoryListener = this.loadHistoryListener;
            if (loadHistoryListener != null) {
                loadHistoryListener.loadHistory(this.firstMessage);
            }
        }
    }

    /**
     * Removes the last entry whose chatmsgno equals msgNO by scanning from the end; nothing
     * changes if no entry matches.
     */
    public final void removeMessage(int msgNO) {
        List lastIndex = getData();
        int i = -1;
        ListIterator iterator = lastIndex.listIterator(lastIndex.size());
        while (true) {
            if (iterator.hasPrevious()) {
                Message message = (Message) iterator.previous();
                if (message != null && message.getChatmsgno() == msgNO) {
                    // After previous(), nextIndex is the index of the element just returned, e.g.
                    // a size of 3 with a match in the middle gives 1.
                    i = iterator.nextIndex();
                    break;
                }
            } else {
                break;
            }
        }
        if (i > -1) {
            getData().remove(i);
            notifyItemRemoved(i);
        }
    }

    public final void setFirstMessage(Message message) {
        this.firstMessage = message;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setLoadHistoryListener(LoadHistoryListener loadHistoryListener) {
        this.loadHistoryListener = loadHistoryListener;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

}
