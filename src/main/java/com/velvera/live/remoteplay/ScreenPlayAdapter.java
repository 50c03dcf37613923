/*
 * RecyclerView adapter that shows one row per ScreenDevice, putting its name into tvName of the
 * item_remote_play layout. setData swaps in a new list reference and calls notifyDataSetChanged,
 * so every row is rebound; a null list counts as zero items.
 */
package com.velvera.live.remoteplay;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import dlna.ScreenDevice;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScreenPlayAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    private List<? extends ScreenDevice> data;

    public final List<ScreenDevice> getData() {
        return (List<ScreenDevice>) this.data;
    }

    public final void setData(List<? extends ScreenDevice> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<? extends ScreenDevice> list = this.data;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_remote_play, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<? extends ScreenDevice> list = this.data;
        if (list != null) {
            List<? extends ScreenDevice> list2 = list;
            // getOrNull yields null for a position past the end of the list, and that row is then
            // left unbound.
            ScreenDevice item = CollectionsKt.getOrNull(list2, position);
            if (item != null) {
                holder.setOnClickListener();
                holder.getTextView(R.id.tvName).setText(item.getName());
            }
        }
    }
}
