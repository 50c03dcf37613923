/*
 * Lists plain address strings, one item_domain row each, with the text in tvName. The list is
 * swapped wholesale through setData, which calls the base adapter's onDataChanged.
 */
package com.velvera.live.common;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DomainAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_domain, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<String> data = this.data;
        if (data != null) {
            // getOrNull yields null for a position outside the list, so such a row is left unbound
            // instead of throwing.
            String url = CollectionsKt.getOrNull(data, position);
            if (url != null) {
                holder.setOnClickListener();
                holder.getTextView(R.id.tvName).setText(url);
            }
        }
    }

    @Override
    public int getItemCount() {
        List<String> data = this.data;
        // A null list counts as empty, giving zero rows.
        return data != null ? data.size() : 0;
    }

    public void setData(List<String> data) {
        this.data = data;
        onDataChanged();
    }
}
