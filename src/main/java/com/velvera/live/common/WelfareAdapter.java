/*
 * Shows Welfare entries in item_welfare rows, binding the content, title and money of each.
 * setData replaces the list and calls notifyDataSetChanged, so every row is rebound.
 */
package com.velvera.live.common;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Welfare;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WelfareAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private List<Welfare> data;

    public List<Welfare> getData() {
        return data;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_welfare, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<Welfare> data = this.data;
        if (data != null) {
            // Out-of-range positions give null from getOrNull and the row stays unbound.
            Welfare item = CollectionsKt.getOrNull(data, position);
            if (item != null) {
                holder.setOnClickListener();
                holder.getTextView(R.id.tvContent).setText(item.getContent());
                holder.getTextView(R.id.tvTitle).setText(item.getTitle());
                // Money is prefixed with the ¥ sign, so a money value of 20 shows as "¥20".
                holder.getTextView(R.id.tvMoney).setText("¥" + item.getMoney());
            }
        }
    }

    @Override
    public int getItemCount() {
        List<Welfare> data = this.data;
        // A null list gives zero rows.
        return data != null ? data.size() : 0;
    }

    public void setData(List<Welfare> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
