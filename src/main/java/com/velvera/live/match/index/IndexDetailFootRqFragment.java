/*
 * Supplies the football handicap table, reusing the basketball handicap adapter and tab layout.
 */
package com.velvera.live.match.index;

import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Football handicap (eType 1); its rows have the basketball handicap table's shape.
 */
public final class IndexDetailFootRqFragment extends IndexDetailFragment {
    private final Lazy<IndexDetailRfAdapter> adapter = LazyKt.lazy(() -> new IndexDetailRfAdapter());

    public IndexDetailFootRqFragment() {
    }

    @Override
    public IndexDetailAdapter getIndexAdapter() {
        return adapter.getValue();
    }

    @Override
    public int getTableTabResId() {
        return R.layout.item_match_index_basktball_tab_h_rf;
    }
}
