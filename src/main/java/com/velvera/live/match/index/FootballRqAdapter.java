/*
 * Shows per-company odds rows under a fixed header. The outer class supplies
 * item_match_index_football_rq_header and wraps the inner Adapter. That Adapter binds each
 * IndexItem into item_match_index_football_rq as a striped row: the company name, then a top row
 * of three initial values over a bottom row of three real-time values.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.IndexItem;

import color.ColorResolver;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FootballRqAdapter extends BaseHeaderAdapter<FootballRqAdapter.Adapter> {

    public FootballRqAdapter() {
        super(new Adapter());
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_match_index_football_rq_header;
    }

    /**
     * No data is bound into the header, so it shows only its layout's own content.
     */
    @Override
    public void bindHeader(BaseViewHolder baseViewHolder) {
    }

    public static final class Adapter extends BaseAdapter<BaseViewHolder> {
        private List<IndexItem> data;

        public final List<IndexItem> getData() {
            return data;
        }

        /**
         * Keeps the given reference without copying and calls onDataChanged; a null list means
         * zero rows.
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
            return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_football_rq, this);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            List<IndexItem> data = this.data;
            if (data != null) {
                // getOrNull returns null for a position past the end of the list, so that row is
                // left unbound.
                IndexItem place = CollectionsKt.getOrNull(data, position);
                if (place != null) {
                    holder.setOnClickListener();

                    // Even positions get backgroundColor and odd ones transparent, e.g. position 4
                    // is shaded and position 5 is clear.
                    int i = position % 2 == 0 ? R.color.backgroundColor : R.color.transparent;
                    holder.getView(R.id.tvBackground).setBackgroundColor(
                            ColorResolver.resolve(i)
                    );

                    holder.getTextView(R.id.tvLeft).setText(place.getCompanyName());

                    // initial_3 holds the getRealTime list. Each non-null list must have at least
                    // three entries, since indexes 0 to 2 are read directly; a null list puts null
                    // text in its three cells.
                    List<String> initial_2 = place.getInitial_2();
                    List<String> initial_3 = place.getRealTime();

                    // Indexes 0, 1 and 2 map to the left, center and right cells: initial values
                    // fill the top row and real-time values the bottom row.
                    holder.getTextView(R.id.tvLeftTop).setText(initial_2 != null ? initial_2.get(0) : null);
                    holder.getTextView(R.id.tvCenterTop).setText(initial_2 != null ? initial_2.get(1) : null);
                    holder.getTextView(R.id.tvRightTop).setText(initial_2 != null ? initial_2.get(2) : null);

                    holder.getTextView(R.id.tvLeftBottom).setText(initial_3 != null ? initial_3.get(0) : null);
                    holder.getTextView(R.id.tvCenterBottom).setText(initial_3 != null ? initial_3.get(1) : null);
                    holder.getTextView(R.id.tvRightBottom).setText(initial_3 != null ? initial_3.get(2) : null);
                }
            }
        }
    }
}
