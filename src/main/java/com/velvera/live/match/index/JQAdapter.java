/*
 * Binds a list of Index entries to rows built from the item_match_index_ball layout. setData
 * stores the list and asks for a full redraw, and getItemCount and onBindViewHolder then read that
 * same field, so a null list shows zero rows. Each row shows the company name plus six values
 * passed through FunctionKt.getValue: three come from the init part's getBs() and three from the
 * realTime part's getBs().
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Index;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class JQAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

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
        // getOrNull returns null instead of throwing for a position outside the list, and the row
        // is then not bound.
        Index index = CollectionsKt.getOrNull(data, position);
        if (index != null) {
            // Even rows get color 0, which Android treats as transparent, and odd rows get the
            // _F9F9F9 resource color; for position 3, 3 % 2 is 1, so that row is tinted.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? 0 : FunctionKt.getColor(R.color._F9F9F9));
            holder.getTextView(R.id.tvLeft).setText(index.getCompanyName());
            // When init or its getBs() is null the text is set to null; otherwise only the last
            // argument to getValue changes, running 0, 1, 2 across the three init columns, and the
            // realTime columns below repeat the pattern.
            holder.getTextView(R.id.tvInit1).setText(index.getInit() != null && index.getInit().getBs() != null ? FunctionKt.getValue(index.getInit().getBs(), 2, 0) : null);
            holder.getTextView(R.id.tvInit2).setText(index.getInit() != null && index.getInit().getBs() != null ? FunctionKt.getValue(index.getInit().getBs(), 2, 1) : null);
            holder.getTextView(R.id.tvInit3).setText(index.getInit() != null && index.getInit().getBs() != null ? FunctionKt.getValue(index.getInit().getBs(), 2, 2) : null);
            holder.getTextView(R.id.tvRealTime1).setText(index.getRealTime() != null && index.getRealTime().getBs() != null ? FunctionKt.getValue(index.getRealTime().getBs(), 2, 0) : null);
            holder.getTextView(R.id.tvRealTime2).setText(index.getRealTime() != null && index.getRealTime().getBs() != null ? FunctionKt.getValue(index.getRealTime().getBs(), 2, 1) : null);
            holder.getTextView(R.id.tvRealTime3).setText(index.getRealTime() != null && index.getRealTime().getBs() != null ? FunctionKt.getValue(index.getRealTime().getBs(), 2, 2) : null);
        }
    }


    /**
     * Keeps the given list reference and redraws every row, since no finer change notice is sent.
     */
    public final void setData(List<? extends Index> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The unchecked cast only narrows the wildcard type for callers; it returns null until setData
     * has been given a list.
     */
    @SuppressWarnings("unchecked")
    public final List<Index> getData() {
        return (List<Index>) data;
    }
}
