/*
 * Header-wrapping adapter that holds a LiveAdapter as its inner adapter and supplies
 * layout_no_live as its empty layout; header and load-more binding do nothing here.
 */
package com.velvera.live.main.home.playback;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.live.R;
import com.velvera.live.main.home.LiveAdapter;

public final class PlaybackAdapter extends BaseHeaderAdapter<LiveAdapter> {

    public PlaybackAdapter() {
        // The wrapped LiveAdapter is created here and is later reached through getAdapter(), which
        // the fragment casts back to LiveAdapter.
        super(new LiveAdapter());
    }

    @Override
    public int getHeaderLayout() {
        return 0;
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {
    }

    @Override
    public void bindMore(BaseAdapter.BaseViewHolder holder) {
    }


    @Override
    public int getEmptyLayout() {
        return R.layout.layout_no_live;
    }
}
