/*
 * Feeds a RecyclerView from an IChatProvider's message list plus one extra row at position 0, so
 * adapter position p shows list index p - 1. The provider changes its list and then calls
 * notifyDataSourceChanged with a DATA_ code, which is turned into the narrowest RecyclerView
 * notification that still keeps positions right. The loading flag and showLoading drive the header
 * holder's spinner, and each message row's view type is its msgtype, which
 * MessageBaseHolder.Factory uses to pick a holder.
 */
package com.solrenor.lib.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.IChatProvider;
import com.solrenor.lib.ui.holder.MessageBaseHolder;
import com.solrenor.lib.ui.holder.MessageHeaderHolder;
import com.velvera.base.adapter.BaseAdapter;

import java.util.List;

/**
 * Rows of a chat: a header row (view type -99, the "loading older messages" row) followed by the
 * messages of the provider, each drawn by the holder that MessageBaseHolder.Factory picks for its
 * message type.
 */
public class MessageListAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Shares getItemViewType's value space with message types, so no msgtype may equal it or that
     * message would be drawn as the header.
     */
    public static final int HEADER_TYPE = -99;

    /** The whole list changed (first page loaded, list cleared). */
    public static final int DATA_LOAD = 0;
    /** value messages were appended at the end. */
    public static final int DATA_ADD = 1;
    /** Messages were removed. */
    public static final int DATA_DELETE = 2;
    /** The message at list index value changed. */
    public static final int DATA_UPDATE = 3;
    /** value older messages were put before the others. */
    public static final int DATA_ADD_FRONT = 4;
    /** No older messages are left; only the header changes. */
    public static final int DATA_NO_MORE = 5;

    private IChatProvider dataSource;
    /**
     * True from showLoading until the next notifyDataSourceChanged; it is read only when the
     * header row is bound.
     */
    private boolean loading;

    public MessageListAdapter() {
    }

    /**
     * Redraws every row, since the whole list may differ.
     */
    public void setDataSource(IChatProvider dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Read on every call rather than cached, so the adapter always sees the provider's current
     * list; null when no provider is set.
     */
    private List<Message> data() {
        return dataSource != null ? dataSource.getDataSource() : null;
    }

    /**
     * The message shown at the adapter position, or null for the header.
     */
    public Message getItem(int position) {
        List<Message> list = data();
        // Shifts past the header: position 0 gives index -1 and so null, and so does any position
        // past the end.
        int index = position - 1;
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Called by the provider after it changed its list; type is one of the DATA_ constants.
     */
    public void notifyDataSourceChanged(int type, int value) {
        // Any change ends a pending load; the cases that rebind row 0 hide the spinner at once.
        loading = false;
        switch (type) {
            case DATA_ADD: {
                // value rows were appended, so the first new one sits at list index size - value
                // and, after the header, at position size - value + 1; e.g. 10 messages after
                // adding 3 gives positions 8 to 10.
                int size = data() == null ? 0 : data().size();
                notifyItemRangeInserted(size - value + 1, value);
                break;
            }
            case DATA_UPDATE:
                // Converts the list index to its adapter position, which is one higher because of
                // the header.
                notifyItemChanged(value + 1);
                break;
            case DATA_ADD_FRONT:
                // Row 0 is rebound to drop the spinner, then the older messages are inserted right
                // after it at positions 1 to value.
                notifyItemChanged(0);
                notifyItemRangeInserted(1, value);
                break;
            case DATA_NO_MORE:
                notifyItemChanged(0);
                break;
            case DATA_LOAD:
            case DATA_DELETE:
            default:
                // Loads, deletes and unknown codes redraw everything, since the removed positions
                // are not given.
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Shows the header's loading state while older messages are fetched.
     */
    public void showLoading() {
        // Only row 0 is rebound; onBindViewHolder hands the flag to the header holder.
        loading = true;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        List<Message> list = data();
        // Always at least 1, because the header row exists even with no provider or an empty list.
        return (list == null ? 0 : list.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        }
        Message message = getItem(position);
        // Falls back to the header type when no message is found, so the factory is never asked
        // for a message holder without a message.
        return message == null ? HEADER_TYPE : message.getMsgtype();
    }

    @NonNull
    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageBaseHolder.Factory.getInstance(parent, this, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter.BaseViewHolder holder, int position) {
        Message message = getItem(position);
        // The header is checked first because getItem returns null for it; message rows whose
        // message is missing are left unbound.
        if (holder instanceof MessageHeaderHolder) {
            ((MessageHeaderHolder) holder).setLoadingStatus(loading);
            return;
        }
        if (message != null && holder instanceof MessageBaseHolder) {
            ((MessageBaseHolder) holder).layoutViews(message, position);
        }
    }
}
