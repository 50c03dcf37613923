/*
 * Shows a list of leagues as rows with logo and name, and optionally a per-league count, then
 * opens the league data screen for the tapped row. setData replaces the list wholesale and redraws
 * every row, and a null list means zero rows. The click handler is set once in the constructor and
 * looks up the league by position only when a click happens, so it follows later setData calls.
 */
package com.velvera.live.main.schedule.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.League;
import com.velvera.live.league.LeagueDataActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LeagueLibraryMatchAdapter extends BaseAdapter<BaseViewHolder> {

    private List<League> data;
    private final boolean showCount;

    public LeagueLibraryMatchAdapter() {
        this(false, 1, (DefaultConstructorMarker)null);
    }

    public LeagueLibraryMatchAdapter(boolean showCount) {
        this.showCount = showCount;
        setOnItemClickListener((view, position) -> {
            handleItemClick(this, view, position);
        }
        );
    }

    /**
     * Bit 1 of mask selects the default: when it is set, showCount becomes false whatever was
     * passed, and the no-arg constructor passes mask 1, so it builds an adapter without counts.
     */
    public LeagueLibraryMatchAdapter(boolean showCount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : showCount);
    }

    public final List<League> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if(data != null){
            // getOrNull returns null for a position outside the list, so a stale position leaves
            // the row unbound instead of throwing.
            League league = CollectionsKt.getOrNull(data, position);
            if(league != null) {
                holder.setOnClickListener();
                ImageView ivMatch = holder.getImageView(R.id.ivMatch);
                Intrinsics.checkNotNullExpressionValue(ivMatch, "getImageView(R.id.ivMatch)");
                FunctionKt.load(ivMatch, league.getLogo(), R.mipmap.ic_default_portrait);
                holder.getTextView(R.id.tvName).setText(league.getName());
                TextView tvCount = holder.getTextView(R.id.tvCount);
                if(showCount) {
                    FunctionKt.visible(tvCount);
                    // The count is followed by a fixed suffix, so a count of 12 shows as "12" plus
                    // that suffix.
                    tvCount.setText(league.getCount() + "场");
                } else {
                    FunctionKt.gone(tvCount);
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_competition_library, this);
    }

    private static final void handleItemClick(LeagueLibraryMatchAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        LeagueDataActivity.Companion companion = LeagueDataActivity.Companion;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        List<League> data = adapter.data;
        // When data is null or the position is out of range, null is passed on as the league to
        // open.
        companion.start(context, data != null ? CollectionsKt.getOrNull(data, position) : null);
    }

    public final void setData(List<League> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
