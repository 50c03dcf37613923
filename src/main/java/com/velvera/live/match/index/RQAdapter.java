/*
 * Binds a list of Index entries to rows of the item_match_index_ball layout, using the same row
 * layout and binding steps as the getBs() variant but reading getAsia() instead. setData keeps the
 * list and triggers a full redraw, and getItemCount and onBindViewHolder then read that field, so
 * a null list gives zero rows. Each row shows the company name, then three values from the init
 * part's getAsia() and three from the realTime part's getAsia(), each formatted by
 * FunctionKt.getValue.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Index;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RQAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private List<? extends Index> data;

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_ball, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        if (data == null) {
            return;
        }
        // A position past the end yields null from getOrNull rather than an exception, and the row
        // is then skipped.
        Index index = CollectionsKt.getOrNull(data, position);
        if (index != null) {
            // Alternating background: position 0, 2, 4 use color 0 (transparent on Android) and
            // position 1, 3, 5 use the _F9F9F9 resource color.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? 0 : FunctionKt.getColor(R.color._F9F9F9));
            holder.getTextView(R.id.tvLeft).setText(index.getCompanyName());
            // A null init or a null getAsia() makes the text null; otherwise the last getValue
            // argument steps 0, 1, 2 over the three init columns, and the realTime columns follow
            // the same scheme.
            holder.getTextView(R.id.tvInit1).setText(index.getInit() != null && index.getInit().getAsia() != null ? FunctionKt.getValue(index.getInit().getAsia(), 2, 0) : null);
            holder.getTextView(R.id.tvInit2).setText(index.getInit() != null && index.getInit().getAsia() != null ? FunctionKt.getValue(index.getInit().getAsia(), 2, 1) : null);
            holder.getTextView(R.id.tvInit3).setText(index.getInit() != null && index.getInit().getAsia() != null ? FunctionKt.getValue(index.getInit().getAsia(), 2, 2) : null);
            holder.getTextView(R.id.tvRealTime1).setText(index.getRealTime() != null && index.getRealTime().getAsia() != null ? FunctionKt.getValue(index.getRealTime().getAsia(), 2, 0) : null);
            holder.getTextView(R.id.tvRealTime2).setText(index.getRealTime() != null && index.getRealTime().getAsia() != null ? FunctionKt.getValue(index.getRealTime().getAsia(), 2, 1) : null);
            holder.getTextView(R.id.tvRealTime3).setText(index.getRealTime() != null && index.getRealTime().getAsia() != null ? FunctionKt.getValue(index.getRealTime().getAsia(), 2, 2) : null);
        }
    }


    /**
     * Stores the caller's list reference and redraws all rows, because no range-specific change
     * notice is sent.
     */
    public final void setData(List<? extends Index> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns null before setData is called; the unchecked cast only drops the wildcard from the
     * element type.
     */
    @SuppressWarnings("unchecked")
    public final List<Index> getData() {
        return (List<Index>) data;
    }
}
