/*
 * EmptyAdapter variant for search results: it shows the search_no_result text instead of no_data
 * and adds item_search_result_footer as its footer layout.
 */
package com.velvera.live.common;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;

public final class SearchResultAdapter<Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder>>
        extends EmptyAdapter<Adapter> {

    public SearchResultAdapter(Adapter adapter) {
        super(adapter);
    }

    @Override
    public int getTip() {
        return R.string.search_no_result;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.item_search_result_footer;
    }
}
