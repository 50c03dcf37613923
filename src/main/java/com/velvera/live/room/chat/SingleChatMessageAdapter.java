/*
 * Extends the library's MessageListAdapter to prune messages that GlobalViewModel reports as out
 * of date and to drive the header row's loading indicator. setDataSource keeps the provider's list
 * so that notifyDataSourceChanged can remove expired entries from it before refreshing.
 */
package com.velvera.live.room.chat;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.IChatProvider;
import com.solrenor.lib.ui.adapter.MessageListAdapter;
import com.solrenor.lib.ui.holder.MessageHeaderHolder;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.api.GlobalViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SingleChatMessageAdapter extends MessageListAdapter {

    private List<Message> data;
    /**
     * Starts true so the header shows loading until the first data change; showLoading sets it and
     * notifyDataSourceChanged clears it.
     */
    private boolean loading = true;

    public SingleChatMessageAdapter() {
    }

    @Override
    public final void notifyDataSourceChanged(int left, int right) {
        this.loading = false;
        if (left != 0) {
            if (left == 2) {
                List<Message> list = this.data;
                if (list != null) {
                    CollectionsKt.removeAll(list, d -> GlobalViewModel.INSTANCE.isOutOfDate(d.getMsgtime()));
                }
                notifyDataSetChanged();
                return;
            }
        } else {
            List<Message> list = this.data;
            if (list != null) {
                CollectionsKt.removeAll(list, d -> GlobalViewModel.INSTANCE.isOutOfDate(d.getMsgtime()));
            }
        }
        super.notifyDataSourceChanged(left, right);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Type -99 is cast to the header holder, which mirrors the loading flag.
        if (getItemViewType(position) == -99) {
            ((MessageHeaderHolder)holder).setLoadingStatus(loading);
        }
    }

    @Override
    public void setDataSource(IChatProvider dataSource) {
        this.data = dataSource != null ? dataSource.getDataSource() : null;
        super.setDataSource(dataSource);
    }

    @Override
    public void showLoading() {
        // Refreshes row 0 only on a change from false to true, so repeated calls do not rebind the
        // header.
        if (!loading) {
            loading = true;
            notifyItemChanged(0);
        }
    }
}
