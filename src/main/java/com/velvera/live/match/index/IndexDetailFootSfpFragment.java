/*
 * Supplies the football win/draw/lose table, using its own adapter with the basketball win/lose
 * tab layout.
 */
package com.velvera.live.match.index;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Football win/draw/lose (eType 2), with the payout rate and the score of each change.
 */
public final class IndexDetailFootSfpFragment extends IndexDetailFragment {
    private final Lazy<IndexDetailFootSfpAdapter> adapter = LazyKt.lazy(() -> new IndexDetailFootSfpAdapter());

    public IndexDetailFootSfpFragment() {
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return adapter.getValue();
    }

    @Override
    public int getTableTabResId() {
        return R.layout.item_match_index_basktball_tab_h_sf;
    }
}
