/*
 * RecyclerView adapter that shows each hot search entry's title in an item_hot_search row.
 * SearchActivity fills it through setData and reacts to taps through setOnItemClickListener.
 */
package com.velvera.live.search;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.HotSearch;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HotSearchAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Stays null until setData is first called, and a null list counts as zero items.
     */
    private List<HotSearch> data;

    public final List<HotSearch> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        List<HotSearch> list = this.data;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        List<HotSearch> list = this.data;
        if (list != null) {
            // getOrNull gives null for a position past the end, so a stale position binds nothing
            // instead of throwing.
            HotSearch hotSearch = (HotSearch) CollectionsKt.getOrNull(list, position);
            if (hotSearch != null) {
                baseViewHolder.setOnClickListener();
                baseViewHolder.getTextView(R.id.tvName).setText(hotSearch.getTitle());
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_hot_search, this);
    }

    public final void setData(List<HotSearch> list) {
        this.data = list;
        // Keeps the caller's list reference without copying it and redraws every row, so later
        // changes to that list appear only after another notify.
        notifyDataSetChanged();
    }
}
