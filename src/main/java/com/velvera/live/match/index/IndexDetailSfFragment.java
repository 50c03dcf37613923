/*
 * Pairs the base index screen with an IndexDetailSfAdapter table and the
 * item_match_index_basktball_tab_h_sf header. Its lazily created adapter means getIndexAdapter
 * hands back one instance, the one attached to the table and given data.
 */
package com.velvera.live.match.index;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IndexDetailSfFragment extends IndexDetailFragment {
    private final Lazy adapter$delegate;

    public IndexDetailSfFragment() {
        this.adapter$delegate = LazyKt.lazy(() -> new IndexDetailSfAdapter ());
    }

    private final IndexDetailSfAdapter getAdapter() {
        return (IndexDetailSfAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return getAdapter();
    }

    @Override
    public int getTableTabResId() {
        return R.layout.item_match_index_basktball_tab_h_sf;
    }
}
