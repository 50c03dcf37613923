/*
 * Binds a list of JSON ranking rows into a RecyclerView, showing two team names, two scores and a
 * title per row on alternating backgrounds. setData swaps the whole list and redraws every row.
 */
package com.velvera.live.match.realtime.basketball;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public final class RankingAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Stored as passed in; null means no rows, so the item count is zero.
     */
    private List<? extends JSONObject> data;

    public final List<JSONObject> getData() {
        return (List) this.data;
    }

    @Override
    public int getItemCount() {
        List<? extends JSONObject> data = this.data;
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<? extends JSONObject> data = this.data;
        if (data != null) {
            // getOrNull yields null for a position past the end, so a bind against a shorter list
            // leaves that row untouched.
            JSONObject it = CollectionsKt.getOrNull(data, position);
            if (it != null) {
                // Even rows get color 0 (transparent) and odd rows the light tint, e.g. positions
                // 0 and 2 plain, 1 and 3 tinted.
                holder.itemView.setBackgroundColor(position % 2 == 0 ? 0 : FunctionKt.getColor(R.color._F9F9F9));
                // optString returns an empty string for a missing key, so absent fields show as
                // blank text.
                holder.getTextView(R.id.tvHome).setText(it.optString("homeName"));
                holder.getTextView(R.id.tvHomeScore).setText(it.optString("homeScore"));
                holder.getTextView(R.id.tvTitle).setText(it.optString("title"));
                holder.getTextView(R.id.tvAwayScore).setText(it.optString("awayScore"));
                holder.getTextView(R.id.tvAway).setText(it.optString("awayName"));
            }
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_detail_basketball_realtime_data_ranking, this);
    }

    public final void setData(List<? extends JSONObject> value) {
        this.data = value;
        notifyDataSetChanged();
    }
}
