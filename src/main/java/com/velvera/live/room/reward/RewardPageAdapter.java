/*
 * Serves the reward ViewPager2 with pages. It splits the gift list into pages of eight, each
 * backed by its own GiftAdapter, and on bind hands that page's GiftAdapter to the page's inner
 * RecyclerView.
 */
package com.velvera.live.room.reward;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Gift;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class RewardPageAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private final Lazy<List<GiftAdapter>> data;

    public RewardPageAdapter(List<Gift> giftList) {
        // Built once, so the GiftAdapters that RewardDialog gives click listeners are the same
        // ones bound to pages here. A null list gives null data and zero pages. For example, 20
        // gifts chunk into 8, 8 and 4, giving three GiftAdapters.
        data = LazyKt.lazy(() -> {
            if (giftList == null) {
                return null;
            }
            // one page per eight gifts
            List<List<Gift>> pages = CollectionsKt.chunked(giftList, 8);
            ArrayList<GiftAdapter> adapters = new ArrayList<>(pages.size());
            for (List<Gift> page : pages) {
                adapters.add(new GiftAdapter(page));
            }
            return adapters;
        });
    }

    public final List<GiftAdapter> getData() {
        return data.getValue();
    }

    @Override
    public int getItemCount() {
        List<GiftAdapter> adapters = getData();
        return adapters != null ? adapters.size() : 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_reward_gift_page, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        RecyclerView rvGift = holder.getRecyclerView(R.id.rvGift);
        List<GiftAdapter> adapters = getData();
        // A position past the last page leaves the inner list without an adapter.
        rvGift.setAdapter(adapters != null ? CollectionsKt.getOrNull(adapters, position) : null);
    }
}
