/*
 * Shows per-company odds rows under a fixed header. The outer class supplies
 * item_match_index_football_jq_header and wraps the inner Adapter. That Adapter binds each
 * IndexItem into item_match_index_football_jq with a striped background, the company name, three
 * initial values on the left and three real-time values on the right.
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

public final class FootballJqAdapter extends BaseHeaderAdapter<FootballJqAdapter.Adapter> {

    public FootballJqAdapter() {
        super(new Adapter());
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_match_index_football_jq_header;
    }

    /**
     * This adapter binds no data into the header, so it shows only what its layout contains.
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
         * Keeps the list reference as given and calls onDataChanged; null leaves zero rows.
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
            return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_football_jq, this);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The local copy keeps the null check and the lookup on one list, and getOrNull skips
            // positions past the end.
            List<IndexItem> data = this.data;
            if (data != null) {
                IndexItem indexItem = CollectionsKt.getOrNull(data, position);
                if (indexItem != null) {
                    holder.setOnClickListener();

                    // Even positions take backgroundColor and odd ones transparent, so rows 0, 1
                    // and 2 come out shaded, clear and shaded.
                    int i = position % 2 == 0 ? R.color.backgroundColor : R.color.transparent;
                    holder.getView(R.id.tvBackground).setBackgroundColor(
                            ColorResolver.resolve(i)
                    );

                    holder.getTextView(R.id.tvLeft).setText(indexItem.getCompanyName());

                    // A non-null list must hold at least three entries, because indexes 0, 1 and 2
                    // are read directly; a null list sets null text in all three cells.
                    List<String> list = indexItem.getInitial_2();

                    holder.getTextView(R.id.tvLeftL).setText(list != null ? list.get(0) : null);
                    holder.getTextView(R.id.tvLeftC).setText(list != null ? list.get(1) : null);
                    holder.getTextView(R.id.tvLeftR).setText(list != null ? list.get(2) : null);

                    // The real-time list follows the same three-entry rule and fills the
                    // right-hand cells in the same order.
                    List<String> list2 = indexItem.getRealTime();

                    holder.getTextView(R.id.tvRightL).setText(list2 != null ? list2.get(0) : null);
                    holder.getTextView(R.id.tvRightC).setText(list2 != null ? list2.get(1) : null);
                    holder.getTextView(R.id.tvRightR).setText(list2 != null ? list2.get(2) : null);
                }
            }
        }
    }
}
