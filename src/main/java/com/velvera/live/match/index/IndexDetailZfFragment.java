/*
 * Gives the base index screen an IndexDetailZfAdapter table and the
 * item_match_index_basktball_tab_h_zf header. The adapter is built once on first use, so every
 * getIndexAdapter call returns the instance the base class attached and fills.
 */
package com.velvera.live.match.index;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IndexDetailZfFragment extends IndexDetailFragment {
    private final Lazy adapter$delegate;

    public IndexDetailZfFragment() {
        this.adapter$delegate = LazyKt.lazy(() -> new IndexDetailZfAdapter ());
    }

    private final IndexDetailZfAdapter getAdapter() {
        return (IndexDetailZfAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return getAdapter();
    }

    @Override
    public int getTableTabResId() {
        return R.layout.item_match_index_basktball_tab_h_zf;
    }
}
