/*
 * Wraps a new LiveAdapter in a header-capable adapter. It binds nothing for the header or
 * load-more rows and gives zero as its header layout id. It names layout_no_live as its empty
 * layout and carries the subscription view model it is given.
 */
package com.velvera.live.main.home.list;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseHeaderAdapter;
import com.velvera.live.R;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.main.home.LiveAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 描述: 直播列表
 */
public final class LiveListAdapter extends BaseHeaderAdapter<LiveAdapter> {

    /**
     * Stored only so it can be read through the getter below; nothing in this class calls it.
     */
    private final SubscribeAnchorViewModel subscribeAnchorViewModel;

    public LiveListAdapter(SubscribeAnchorViewModel subscribeAnchorViewModel) {
        // The inner LiveAdapter created here is the one the fragment fills with rows, reaching it
        // through the wrapper's inner adapter getter.
        super(new LiveAdapter());
        Intrinsics.checkNotNullParameter(subscribeAnchorViewModel, "subscribeAnchorViewModel");
        this.subscribeAnchorViewModel = subscribeAnchorViewModel;
    }

    public final SubscribeAnchorViewModel getSubscribeAnchorViewModel() {
        return this.subscribeAnchorViewModel;
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {
    }

    @Override
    public void bindMore(BaseAdapter.BaseViewHolder holder) {
    }

    @Override
    public int getHeaderLayout() {
        return 0;
    }

    @Override
    public int getEmptyLayout() {
        return R.layout.layout_no_live;
    }
}
