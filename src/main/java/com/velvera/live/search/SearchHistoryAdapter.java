/*
 * RecyclerView adapter for past search terms, drawn with the same item_hot_search row layout as
 * the hot search list and filled by SearchActivity's history observer.
 */
package com.velvera.live.search;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SearchHistoryAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Null until the first history emission, and counted as zero items while null.
     */
    private List<String> data;

    public final List<String> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        List<String> list = this.data;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        List<String> list = this.data;
        if (list != null) {
            // A position past the end gives null and leaves the row unbound.
            String str = (String) CollectionsKt.getOrNull(list, position);
            if (str != null) {
                baseViewHolder.setOnClickListener();
                baseViewHolder.getTextView(R.id.tvName).setText(str);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_hot_search, this);
    }

    public final void setData(List<String> list) {
        // Keeps the caller's list reference and rebinds every row.
        this.data = list;
        notifyDataSetChanged();
    }
}
