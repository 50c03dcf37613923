/*
 * Shows per-company odds rows under a header that summarises three Ouzhi values. The outer class
 * owns ouzhi_min, ouzhi_max and ouzhi_avg and writes them into the header in bindHeader. The inner
 * Adapter owns the IndexItem list and binds each row into item_match_index_football_sfp with a
 * striped background, the company name, initial values on top and real-time values below. Each
 * setter on either class stores its value and calls onDataChanged, so summaries and rows are set
 * independently.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.IndexItem;
import com.velvera.live.entity.Ouzhi;

import color.ColorResolver;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FootballSfpAdapter extends BaseHeaderAdapter<FootballSfpAdapter.Adapter> {

    /**
     * All three summaries start null; until they are set, every header cell gets null text.
     */
    private Ouzhi ouzhi_min;
    private Ouzhi ouzhi_max;
    private Ouzhi ouzhi_avg;

    public FootballSfpAdapter() {
        super(new Adapter());
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_match_index_football_sfp_header;
    }

    /**
     * The view ids follow a pattern: Avg, Max or Min picks the summary, L, C or R picks index 0, 1
     * or 2, and t reads getInitial_2 while b reads getRealTime. For example, tvMaxCb shows
     * ouzhi_max.getRealTime().get(1). A null holder skips all binding. A null summary or a null
     * list gives null text, while a non-null list must hold at least three entries.
     */
    @Override
    public void bindHeader(BaseViewHolder baseViewHolder) {
        if (baseViewHolder != null) {
            // The average summary fills the first group of six cells, ordered column by column:
            // top then bottom for L, then C, then R.
            baseViewHolder.getTextView(R.id.tvAvgLt).setText(ouzhi_avg != null && ouzhi_avg.getInitial_2() != null ? ouzhi_avg.getInitial_2().get(0) : null);
            baseViewHolder.getTextView(R.id.tvAvgLb).setText(ouzhi_avg != null && ouzhi_avg.getRealTime() != null ? ouzhi_avg.getRealTime().get(0) : null);
            baseViewHolder.getTextView(R.id.tvAvgCt).setText(ouzhi_avg != null && ouzhi_avg.getInitial_2() != null ? ouzhi_avg.getInitial_2().get(1) : null);
            baseViewHolder.getTextView(R.id.tvAvgCb).setText(ouzhi_avg != null && ouzhi_avg.getRealTime() != null ? ouzhi_avg.getRealTime().get(1) : null);
            baseViewHolder.getTextView(R.id.tvAvgRt).setText(ouzhi_avg != null && ouzhi_avg.getInitial_2() != null ? ouzhi_avg.getInitial_2().get(2) : null);
            baseViewHolder.getTextView(R.id.tvAvgRb).setText(ouzhi_avg != null && ouzhi_avg.getRealTime() != null ? ouzhi_avg.getRealTime().get(2) : null);

            // The maximum summary uses the same column-by-column order, reading getInitial_2 for
            // top cells and getRealTime for bottom cells.
            baseViewHolder.getTextView(R.id.tvMaxLt).setText(ouzhi_max != null && ouzhi_max.getInitial_2() != null ? ouzhi_max.getInitial_2().get(0) : null);
            baseViewHolder.getTextView(R.id.tvMaxLb).setText(ouzhi_max != null && ouzhi_max.getRealTime() != null ? ouzhi_max.getRealTime().get(0) : null);
            baseViewHolder.getTextView(R.id.tvMaxCt).setText(ouzhi_max != null && ouzhi_max.getInitial_2() != null ? ouzhi_max.getInitial_2().get(1) : null);
            baseViewHolder.getTextView(R.id.tvMaxCb).setText(ouzhi_max != null && ouzhi_max.getRealTime() != null ? ouzhi_max.getRealTime().get(1) : null);
            baseViewHolder.getTextView(R.id.tvMaxRt).setText(ouzhi_max != null && ouzhi_max.getInitial_2() != null ? ouzhi_max.getInitial_2().get(2) : null);
            baseViewHolder.getTextView(R.id.tvMaxRb).setText(ouzhi_max != null && ouzhi_max.getRealTime() != null ? ouzhi_max.getRealTime().get(2) : null);

            // The minimum summary completes the header with the same index mapping as the other
            // two groups.
            baseViewHolder.getTextView(R.id.tvMinLt).setText(ouzhi_min != null && ouzhi_min.getInitial_2() != null ? ouzhi_min.getInitial_2().get(0) : null);
            baseViewHolder.getTextView(R.id.tvMinLb).setText(ouzhi_min != null && ouzhi_min.getRealTime() != null ? ouzhi_min.getRealTime().get(0) : null);
            baseViewHolder.getTextView(R.id.tvMinCt).setText(ouzhi_min != null && ouzhi_min.getInitial_2() != null ? ouzhi_min.getInitial_2().get(1) : null);
            baseViewHolder.getTextView(R.id.tvMinCb).setText(ouzhi_min != null && ouzhi_min.getRealTime() != null ? ouzhi_min.getRealTime().get(1) : null);
            baseViewHolder.getTextView(R.id.tvMinRt).setText(ouzhi_min != null && ouzhi_min.getInitial_2() != null ? ouzhi_min.getInitial_2().get(2) : null);
            baseViewHolder.getTextView(R.id.tvMinRb).setText(ouzhi_min != null && ouzhi_min.getRealTime() != null ? ouzhi_min.getRealTime().get(2) : null);
        }
    }

    public final Ouzhi getOuzhi_min() {
        return ouzhi_min;
    }

    /**
     * Each of the three summary setters replaces one field and calls onDataChanged. bindHeader
     * reads the fields only when it runs, so a new value shows after the next header bind.
     */
    public final void setOuzhi_min(Ouzhi ouzhi_min) {
        this.ouzhi_min = ouzhi_min;
        onDataChanged();
    }

    public final Ouzhi getOuzhi_max() {
        return ouzhi_max;
    }

    public final void setOuzhi_max(Ouzhi ouzhi_max) {
        this.ouzhi_max = ouzhi_max;
        onDataChanged();
    }

    public final Ouzhi getOuzhi_avg() {
        return ouzhi_avg;
    }

    public final void setOuzhi_avg(Ouzhi ouzhi_avg) {
        this.ouzhi_avg = ouzhi_avg;
        onDataChanged();
    }

    public static final class Adapter extends BaseAdapter<BaseViewHolder> {
        private List<IndexItem> data;

        public final List<IndexItem> getData() {
            return data;
        }

        /**
         * Keeps the row list reference as given and calls onDataChanged; null leaves zero rows.
         * This list is separate from the header summaries.
         */
        public final void setData(List<IndexItem> data) {
            this.data = data;

            onDataChanged();
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_football_sfp, this);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            List<IndexItem> data = this.data;
            if (data != null) {
                // getOrNull returns null when the position is past the end of the list, so the row
                // is skipped.
                IndexItem indexItem = CollectionsKt.getOrNull(data, position);
                if (indexItem != null) {
                    holder.setOnClickListener();

                    // Even positions use backgroundColor and odd ones transparent, so position 0
                    // is shaded and position 1 is clear.
                    int i = position % 2 == 0 ? R.color.backgroundColor : R.color.transparent;
                    holder.getView(R.id.tvBackground).setBackgroundColor(
                            ColorResolver.resolve(i)
                    );

                    // initial_3 holds the getRealTime list; both lists are read at indexes 0 to 2
                    // without a size check, so a non-null list needs three entries.
                    List<String> initial_2 = indexItem.getInitial_2();
                    List<String> initial_3 = indexItem.getRealTime();


                    holder.getTextView(R.id.tvLeft).setText(indexItem.getCompanyName());

                    // The initial values fill the top row, index 0 to 2 running left to right; a
                    // null list sets null text in all three cells.
                    holder.getTextView(R.id.tvLeftTop).setText(initial_2 != null ? initial_2.get(0) : null);
                    holder.getTextView(R.id.tvCenterTop).setText(initial_2 != null ? initial_2.get(1) : null);
                    holder.getTextView(R.id.tvRightTop).setText(initial_2 != null ? initial_2.get(2) : null);

                    // The real-time values fill the bottom row in the same left, center, right
                    // order.
                    holder.getTextView(R.id.tvLeftBottom).setText(initial_3 != null ? initial_3.get(0) : null);
                    holder.getTextView(R.id.tvCenterBottom).setText(initial_3 != null ? initial_3.get(1) : null);
                    holder.getTextView(R.id.tvRightBottom).setText(initial_3 != null ? initial_3.get(2) : null);
                }
            }
        }
    }
}
