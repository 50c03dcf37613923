/*
 * Binds AnalysisBqcData rows into a list. setData stores the rows and signals the base adapter.
 * getItemCount sizes the list from those rows. onCreateViewHolder inflates one row layout per
 * holder, and onBindViewHolder fills seven text cells and a striped background for each position.
 */
package com.velvera.live.match.analysis.football;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.AnalysisBqcData;

import color.ColorResolver;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 足球半全场
 */
public final class AnalysisBqcAdapter extends BaseAdapter<BaseViewHolder> {
    /**
     * Null until setData is called; every method treats null as an empty list, so getItemCount
     * returns 0 and binding does nothing.
     */
    private List<AnalysisBqcData> data;

    public final List<AnalysisBqcData> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        List<AnalysisBqcData> list = this.data;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Fetches the row with getOrNull, so a null list, or a position past the end of the list,
     * leaves the holder untouched instead of throwing.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        List<AnalysisBqcData> list = this.data;
        if (list != null) {
            AnalysisBqcData orNull = CollectionsKt.getOrNull(list, i);
            if (orNull != null) {
                baseViewHolder.getTextView(R.id.tvHome1).setText(String.valueOf(orNull.getHome1()));
                baseViewHolder.getTextView(R.id.tvHome2).setText(String.valueOf(orNull.getHome2()));
                baseViewHolder.getTextView(R.id.tvHome3).setText(String.valueOf(orNull.getHome3()));
                baseViewHolder.getTextView(R.id.tvKey).setText(String.valueOf(orNull.getKey()));
                baseViewHolder.getTextView(R.id.tvAway1).setText(String.valueOf(orNull.getAway1()));
                baseViewHolder.getTextView(R.id.tvAway2).setText(String.valueOf(orNull.getAway2()));
                baseViewHolder.getTextView(R.id.tvAway3).setText(String.valueOf(orNull.getAway3()));
                // Stripes rows by position parity: positions 0, 2 and 4 get white, while 1, 3 and
                // 5 get _F9FAFC.
                baseViewHolder.getView(R.id.container).setBackgroundColor(ColorResolver.resolve(i % 2 == 0 ? R.color.white : R.color._F9FAFC));
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_match_football_analysis_qbc, this);
    }

    /**
     * Keeps the caller's list reference, not a copy, then calls onDataChanged; passing null makes
     * getItemCount return 0.
     */
    public final void setData(List<AnalysisBqcData> list) {
        this.data = list;
        onDataChanged();
    }
}
