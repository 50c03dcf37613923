/*
 * Supplies the football total-goals table; it shares the totals adapter and tab layout with the
 * corners fragment.
 */
package com.velvera.live.match.index;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Football total goals (eType 3); its rows have the totals table's shape.
 */
public final class IndexDetailFootZjqFragment extends IndexDetailFragment {
    private final Lazy<IndexDetailZfAdapter> adapter = LazyKt.lazy(() -> new IndexDetailZfAdapter());

    public IndexDetailFootZjqFragment() {
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return adapter.getValue();
    }

    @Override
    public int getTableTabResId() {
        return R.layout.item_match_index_basktball_tab_h_zf;
    }
}
