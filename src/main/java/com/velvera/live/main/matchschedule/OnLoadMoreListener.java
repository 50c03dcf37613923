/*
 * Turns a RecyclerView scroll that comes to rest into load requests at either end of a list laid
 * out by a LinearLayoutManager. On each idle state it reads the first and last completely visible
 * positions. It calls onUpLoadMore when the top is reached but not everything fits, or
 * onDownLoadMore when the last item is fully shown. It then reports the two positions through
 * onPosition. A shared flag blocks further load callbacks until the subclass calls stopLoadMore.
 */
package com.velvera.live.main.matchschedule;

import app.core.TaskDispatcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:
 * <br>RecyclerView 的自动加载
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    /**
     * Set right after a load callback and cleared only through stopLoadMore, so no second load
     * callback fires in between.
     */
    private boolean isLoadingMore = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Throws ClassCastException unless the RecyclerView uses a LinearLayoutManager or a
            // subclass of it.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = recyclerView.getAdapter().getItemCount();
            // 顶部完全可见且列表未全部显示时向上加载，滑到底部时向下加载
            if (firstCompletelyVisibleItemPosition == 0
                    && (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition + 1) < itemCount) {
                // Example: with 20 items and positions 0 to 5 fully visible, 6 < 20 holds, so the
                // upward load fires.
                if (!isLoadingMore) {
                    this.onUpLoadMore();
                    isLoadingMore = true;
                }

            } else if (lastCompletelyVisibleItemPosition == itemCount - 1) {
                if (!isLoadingMore) {
                    this.onDownLoadMore();
                    isLoadingMore = true;
                }
            }
            this.onPosition(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
        }
    }

    public abstract void onDownLoadMore();

    public abstract void onUpLoadMore();

    public abstract void onPosition(int firstPosition, int lastPosition);


    // 延迟 100ms 后允许再次触发加载
    public void stopLoadMore() {
        // The flag is cleared on the dispatcher 100 ms later, so an idle event arriving inside
        // that window still finds it set.
        TaskDispatcher.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadingMore = false;
            }
        }, 100);
    }
}
