/*
 * Fills the base index screen with an IndexDetailRfAdapter table under the
 * item_match_index_basktball_tab_h_rf header. The adapter is created lazily once, so
 * getIndexAdapter always returns the instance the base class attaches and feeds.
 */
package com.velvera.live.match.index;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IndexDetailRfFragment extends IndexDetailFragment {
    private final Lazy adapter$delegate;

    public IndexDetailRfFragment() {
        this.adapter$delegate = LazyKt.lazy(() -> new IndexDetailRfAdapter ());
    }

    private final IndexDetailRfAdapter getAdapter() {
        return (IndexDetailRfAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return getAdapter();
    }

    @Override
    public int getTableTabResId() {
        return R.layout.item_match_index_basktball_tab_h_rf;
    }
}
