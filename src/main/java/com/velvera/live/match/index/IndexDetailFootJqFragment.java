/*
 * Supplies the corners table: it shares the totals adapter and the totals tab layout with the
 * total-goals fragment.
 */
package com.velvera.live.match.index;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Football corners (eType 4); over/under rows like the totals table.
 */
public final class IndexDetailFootJqFragment extends IndexDetailFragment {
    private final Lazy<IndexDetailZfAdapter> adapter = LazyKt.lazy(() -> new IndexDetailZfAdapter());

    public IndexDetailFootJqFragment() {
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
