/*
 * Binds JFRankData rows into a list. setData stores the rows and signals the base adapter.
 * getItemCount sizes the list from those rows. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder fills name, played, results, goals, points and position cells with a striped
 * background.
 */
package com.velvera.live.match.analysis.football;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.JFRankData;

import color.ColorResolver;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 最新联赛积分
 */
public final class AnalysisJFAdapter extends BaseAdapter<BaseViewHolder> {
    /**
     * Null until setData is called; getItemCount then returns 0 and onBindViewHolder binds
     * nothing.
     */
    private List<JFRankData> data;

    public final List<JFRankData> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        List<JFRankData> list = this.data;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Fetches the row with getOrNull, so a position past the end of the list leaves the holder as
     * it was instead of throwing.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        List<JFRankData> list = this.data;
        if (list != null) {
            JFRankData orNull = CollectionsKt.getOrNull(list, i);
            if (orNull != null) {
                baseViewHolder.getTextView(R.id.tvHomeName).setText(String.valueOf(orNull.getName()));
                baseViewHolder.getTextView(R.id.tvScore).setText(String.valueOf(orNull.getPlayed()));
                // Won, drawn and lost are joined with slashes, so 5, 2 and 1 show as 5/2/1; goals
                // and against in the next line use the same form.
                baseViewHolder.getTextView(R.id.tvWinLose).setText(orNull.getWon() + "/" + orNull.getDrawn() + "/" + orNull.getLost());
                baseViewHolder.getTextView(R.id.tvGoal).setText(orNull.getGoals() + "/" + orNull.getAgainst());
                baseViewHolder.getTextView(R.id.tvJfScore).setText(String.valueOf(orNull.getPts()));
                baseViewHolder.getTextView(R.id.tvJfRank).setText(String.valueOf(orNull.getPosition()));
                // Even positions get a white background and odd positions get _F9FAFC, giving
                // alternating stripes.
                baseViewHolder.getView(R.id.container).setBackgroundColor(ColorResolver.resolve(i % 2 == 0 ? R.color.white : R.color._F9FAFC));
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_match_football_analysis_latest_jf, this);
    }

    /**
     * Keeps the caller's list reference, not a copy, then calls onDataChanged; null empties the
     * list.
     */
    public final void setData(List<JFRankData> list) {
        this.data = list;
        onDataChanged();
    }
}
