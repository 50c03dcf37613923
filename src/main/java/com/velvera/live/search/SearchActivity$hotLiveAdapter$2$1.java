/*
 * Wraps a LiveAdapter and supplies no_living as its tip, for the hot live grid in SearchActivity.
 */
package com.velvera.live.search;

import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.main.home.LiveAdapter;

public final class SearchActivity$hotLiveAdapter$2$1 extends EmptyAdapter<LiveAdapter> {
    public SearchActivity$hotLiveAdapter$2$1(LiveAdapter liveAdapter) {
        super(liveAdapter);
    }

    @Override
    public int getTip() {
        return R.string.no_living;
    }
}
