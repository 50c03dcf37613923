/*
 * Wraps an inner adapter so that a RecyclerView shows an optional header row, then the inner
 * adapter's rows, then at most one last row. The constructor links the inner adapter back to this
 * one and observes it, forwarding its changes with positions shifted by the header. Which last row
 * appears is recomputed from the inner count, the layouts and the load-more state on each count
 * and bind. Binding the loading row is what asks the listener for the next page.
 */
package com.velvera.base.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 带头部的适配器：头部（getHeaderLayout） + 内部适配器的条目 + 末尾一行
 * 末尾一行依次为：内部无数据时的空视图（getEmptyLayout），可加载更多时的加载行（setLoadMoreListener），
 * 有数据时的底部（getFooterLayout）；空视图与底部由bindMore绑定
 * 内部适配器的数据变化会同步到本适配器
 */
public abstract class BaseHeaderAdapter<A extends BaseAdapter<BaseAdapter.BaseViewHolder>>
        extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * 头部的viewType
     */
    public static final int TYPE_HEADER = 26214;
    /**
     * 末尾一行（空视图、加载更多、底部）的viewType，网格布局中通常占满一行
     */
    public static final int TYPE_MORE = 26215;

    /**
     * Kinds of last row; MORE_NONE means there is none, and getItemCount leaves it out.
     */
    private static final int MORE_NONE = 0;
    private static final int MORE_EMPTY = 1;
    private static final int MORE_LOADING = 2;
    private static final int MORE_FOOTER = 3;

    private final A adapter;
    private LoadMoreListener loadMoreListener;
    /**
     * Set only by finishLoadMore; while false, getMoreKind never returns MORE_LOADING.
     */
    private boolean hasMore;
    /**
     * True from the bind that calls the listener until finishLoadMore, so one page is requested at
     * a time.
     */
    private boolean loadingMore;

    public BaseHeaderAdapter(A adapter) {
        this.adapter = adapter;
        // The back reference lets the inner adapter's view holders convert click positions through
        // toInnerPosition.
        adapter.headerAdapter = this;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions move down by the header: with a header, an inner change at 3 is
                // reported at 4.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            // Inserts and removals can also change the last row (empty view or not), so the whole
            // list is refreshed.
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 内部适配器
     */
    public A getAdapter() {
        return adapter;
    }

    /**
     * 头部布局，0表示无头部
     */
    @LayoutRes
    public abstract int getHeaderLayout();

    /**
     * 绑定头部
     */
    public abstract void bindHeader(BaseViewHolder holder);

    /**
     * 内部适配器无数据时的空视图布局，0表示不显示
     */
    @LayoutRes
    public int getEmptyLayout() {
        return 0;
    }

    /**
     * 有数据且没有更多时的底部布局，0表示不显示
     */
    @LayoutRes
    public int getFooterLayout() {
        return 0;
    }

    /**
     * 绑定末尾一行（空视图或底部）
     */
    public void bindMore(BaseViewHolder holder) {
    }

    /**
     * 滑到末尾时加载下一页；在finishLoadMore(true)之后才会出现加载行
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // Adding or removing the listener can add or remove the loading row, so every row is
        // rebound.
        notifyDataSetChanged();
    }

    /**
     * 一页数据加载完成
     *
     * @param hasMore 是否还有下一页
     */
    public void finishLoadMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Clearing the flag lets the next bind of a loading row ask for another page.
        this.loadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 内部适配器第position条数据变化
     */
    @Override
    public void onItemDataChanged(int position) {
        // position is an inner data position, shifted here past the header row.
        notifyItemChanged(position + getHeaderCount());
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public int getHeaderCount() {
        // The header is a single row, counted only when getHeaderLayout returns a layout id other
        // than 0.
        return getHeaderLayout() != 0 ? 1 : 0;
    }

    /**
     * 本适配器的位置换成内部适配器的位置
     */
    public int toInnerPosition(int position) {
        return position - getHeaderCount();
    }

    /**
     * The cases are tried in order. An empty list with an empty layout shows the empty view even
     * when more pages exist, so no page is requested. With 5 inner items, a listener and hasMore
     * true, the loading row wins over the footer.
     */
    private int getMoreKind() {
        int count = adapter.getItemCount();
        if (count == 0 && getEmptyLayout() != 0) {
            return MORE_EMPTY;
        }
        if (loadMoreListener != null && hasMore) {
            return MORE_LOADING;
        }
        if (count > 0 && getFooterLayout() != 0) {
            return MORE_FOOTER;
        }
        return MORE_NONE;
    }

    @Override
    public int getItemCount() {
        // For example, a header, 10 inner items and a footer give 1 + 10 + 1 = 12 rows.
        return getHeaderCount() + adapter.getItemCount() + (getMoreKind() != MORE_NONE ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER;
        }
        int inner = position - headerCount;
        // Inner rows keep their own view types, so those must not equal TYPE_HEADER or TYPE_MORE,
        // or the rows are taken for this adapter's own.
        if (inner < adapter.getItemCount()) {
            return adapter.getItemViewType(inner);
        }
        return TYPE_MORE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getHeaderLayout(), parent, false);
            // The header holder's adapter is this one, whose positions are not shifted, so clicks
            // on the header report its raw position.
            return new BaseViewHolder(view, this);
        }
        if (viewType == TYPE_MORE) {
            // The last row's content changes with its kind, so it is a container that is refilled.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MoreViewHolder(container, this);
        }
        // Inner rows get the inner adapter's own holders, which keeps their click handling on the
        // inner adapter.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            bindHeader(holder);
        } else if (viewType == TYPE_MORE && holder instanceof MoreViewHolder) {
            bindMoreRow((MoreViewHolder) holder);
        } else {
            // The inner adapter binds with its own data position, with the header row taken out.
            adapter.onBindViewHolder(holder, toInnerPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER || viewType == TYPE_MORE) {
            // The header and the last row have no partial updates, so payloads are ignored and
            // they are bound in full.
            onBindViewHolder(holder, position);
        } else {
            adapter.onBindViewHolder(holder, toInnerPosition(position), payloads);
        }
    }

    private void bindMoreRow(MoreViewHolder holder) {
        int kind = getMoreKind();
        FrameLayout container = (FrameLayout) holder.itemView;
        // The container is refilled only when its kind changes, and the cached child views are
        // cleared, since they belonged to the old content.
        if (holder.kind != kind) {
            holder.kind = kind;
            holder.clearViews();
            container.removeAllViews();
            if (kind == MORE_EMPTY || kind == MORE_FOOTER) {
                int layout = kind == MORE_EMPTY ? getEmptyLayout() : getFooterLayout();
                LayoutInflater.from(container.getContext()).inflate(layout, container, true);
            } else if (kind == MORE_LOADING) {
                ProgressBar progressBar = new ProgressBar(container.getContext());
                // 8dp converted to pixels, truncated toward zero.
                int padding = (int) (8 * container.getResources().getDisplayMetrics().density);
                progressBar.setPadding(padding, padding, padding, padding);
                container.addView(progressBar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
        if (kind == MORE_LOADING) {
            // The flag makes the request fire once per page, even when the loading row is bound
            // again before finishLoadMore.
            if (!loadingMore && loadMoreListener != null) {
                loadingMore = true;
                // Posted: the listener may change the data, which is not allowed during a bind.
                final LoadMoreListener listener = loadMoreListener;
                container.post(listener::onLoadMore);
            }
        } else if (kind != MORE_NONE) {
            // Only empty and footer rows reach bindMore; the loading row has nothing for
            // subclasses to bind.
            bindMore(holder);
        }
    }

    private boolean isOwnType(int viewType) {
        return viewType == TYPE_HEADER || viewType == TYPE_MORE;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // Attach, detach and recycle events go to whichever adapter created the holder: the header
        // and the last row stay here, and all other rows go to the inner adapter.
        if (isOwnType(holder.getItemViewType())) {
            super.onViewAttachedToWindow(holder);
        } else {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        if (isOwnType(holder.getItemViewType())) {
            super.onViewDetachedFromWindow(holder);
        } else {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        if (isOwnType(holder.getItemViewType())) {
            super.onViewRecycled(holder);
        } else {
            adapter.onViewRecycled(holder);
        }
    }

    /**
     * 加载更多回调
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    private static final class MoreViewHolder extends BaseViewHolder {
        /**
         * Starts at -1, matching no kind, so the first bind always builds the row's content.
         */
        int kind = -1;

        MoreViewHolder(@NonNull View itemView, BaseAdapter adapter) {
            super(itemView, adapter);
        }
    }
}
