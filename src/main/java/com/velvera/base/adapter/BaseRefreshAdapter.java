/*
 * Keeps the empty view hidden until the first load finishes. A loaded flag gates getEmptyLayout.
 * The flag is set by the inner adapter's first full change, insert or removal, or by
 * finishLoadMore, and startLoading clears it again for a reload.
 */
package com.velvera.base.adapter;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 刷新列表的适配器：内部适配器第一次收到数据（或finishLoadMore）之前不显示空视图，
 * 之后无数据时显示getEmptyLayoutWhenNoData()
 */
public abstract class BaseRefreshAdapter<A extends BaseAdapter<BaseAdapter.BaseViewHolder>> extends BaseHeaderAdapter<A> {

    private boolean loaded;

    public BaseRefreshAdapter(A adapter) {
        super(adapter);
        // This observer runs alongside the one in the base constructor; plain item changes do not
        // count as a load.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setLoaded();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setLoaded();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setLoaded();
            }
        });
    }

    /**
     * 重新加载：数据回来（或finishLoadMore）之前不显示空视图
     */
    public void startLoading() {
        if (loaded) {
            loaded = false;
            notifyDataSetChanged();
        }
    }

    private void setLoaded() {
        if (!loaded) {
            loaded = true;
            notifyDataSetChanged();
        }
    }

    /**
     * 加载完成且无数据时的空视图布局
     */
    @LayoutRes
    public abstract int getEmptyLayoutWhenNoData();

    @Override
    public int getEmptyLayout() {
        // While not loaded this returns 0, so an empty list shows no empty view.
        return loaded ? getEmptyLayoutWhenNoData() : 0;
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        // Set before the base call so the refresh it triggers already sees loaded.
        loaded = true;
        super.finishLoadMore(hasMore);
    }
}
