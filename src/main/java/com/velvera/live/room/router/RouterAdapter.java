/*
 * Lists integer entries for the router dialog, one row per value, each shown as the text
 * PasswordHasher.toText returns.
 */
package com.velvera.live.room.router;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import util.PasswordHasher;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class RouterAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private ArrayList<Integer> data;

    public final ArrayList<Integer> getData() {
        return data;
    }

    public final void setData(ArrayList<Integer> data) {
        this.data = data;
        // Replacing the list goes through onDataChanged; a null list yields zero rows.
        onDataChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<Integer> data = this.data;
        return data != null ? data.size() : 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_router, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        ArrayList<Integer> data = this.data;
        if (data != null) {
            Integer router = CollectionsKt.getOrNull(data, position);
            // A null entry leaves its row unbound.
            if (router != null) {
                holder.setOnClickListener();
                holder.getTextView(R.id.tvRouter).setText(PasswordHasher.toText(router));
            }
        }
    }
}
