/*
 * Base RecyclerView adapter that routes clicks from its view holders to listeners kept on the
 * adapter. Holders register clicks on the item view or on children. Each callback converts the
 * holder's RecyclerView position into this adapter's own data position, subtracting the header
 * when a BaseHeaderAdapter wraps it. Clicks whose position is gone are dropped. Holders also cache
 * child views by id.
 */
package com.velvera.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView适配器基类
 * 子类自行持有数据（data），数据变化时调用onDataChanged()；
 * 条目点击：ViewHolder.setOnClickListener()后回调OnItemClickListener，
 * 子View点击：ViewHolder.addOnChildClickListener(id)后回调OnItemChildClickListener
 */
public abstract class BaseAdapter<VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Set while a BaseHeaderAdapter shows this adapter's rows after its header.
     */
    BaseHeaderAdapter<?> headerAdapter;

    public BaseAdapter() {
    }

    /**
     * 数据整体变化
     */
    public void onDataChanged() {
        // Rebinds every visible row; a wrapping header adapter also recounts its header and last
        // row.
        notifyDataSetChanged();
    }

    /**
     * 单条数据变化
     */
    public void onItemDataChanged(int position) {
        // position is in this adapter's data; when wrapped, the header adapter's observer shifts
        // it past the header.
        notifyItemChanged(position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 条目长按回调；未设置时长按仍回调OnItemClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * RecyclerView里的位置换成本适配器数据里的位置（去掉外层头部）
     */
    int toItemPosition(int adapterPosition) {
        // Both links are checked so that only the adapter the header adapter actually wraps is
        // shifted; with a header, RecyclerView position 5 becomes data position 4.
        if (headerAdapter != null && headerAdapter.getAdapter() == this) {
            return headerAdapter.toInnerPosition(adapterPosition);
        }
        return adapterPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * ViewHolder基类，缓存查找过的子View
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * May be null; every click callback checks it before using the listeners.
         */
        private final BaseAdapter adapter;
        /**
         * Keyed by view id; only found views are stored, so an id absent from the layout is
         * searched again on every call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView, BaseAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        /**
         * Forgets the looked-up views, after the item view's content was replaced.
         */
        void clearViews() {
            views.clear();
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public View getView(@IdRes int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return view;
        }

        public TextView getTextView(@IdRes int id) {
            // These casts throw ClassCastException when the id names a view of another type.
            return (TextView) getView(id);
        }

        public ImageView getImageView(@IdRes int id) {
            return (ImageView) getView(id);
        }

        public RecyclerView getRecyclerView(@IdRes int id) {
            return (RecyclerView) getView(id);
        }

        /**
         * NO_POSITION, which is -1, is passed through unchanged so the listeners' position >= 0
         * checks drop clicks on a row being removed.
         */
        private int itemPosition() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || adapter == null) {
                return position;
            }
            return adapter.toItemPosition(position);
        }

        /**
         * 条目点击回调适配器的OnItemClickListener
         */
        public void setOnClickListener() {
            // Replaces any earlier listener on the item view, so calling this on every bind leaves
            // just one.
            itemView.setOnClickListener(v -> {
                int position = itemPosition();
                if (adapter != null && adapter.onItemClickListener != null && position >= 0) {
                    adapter.onItemClickListener.onItemClick(v, position);
                }
            });
        }

        /**
         * 条目长按回调适配器的OnItemLongClickListener，未设置时回调OnItemClickListener
         */
        public void setOnLongClickListener() {
            itemView.setOnLongClickListener(v -> {
                int position = itemPosition();
                if (adapter != null && adapter.onItemLongClickListener != null && position >= 0) {
                    adapter.onItemLongClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
                if (adapter != null && adapter.onItemClickListener != null && position >= 0) {
                    adapter.onItemClickListener.onItemClick(v, position);
                    return true;
                }
                // With no listener to call, false leaves the long press unhandled.
                return false;
            });
        }

        /**
         * 子View点击回调适配器的OnItemChildClickListener
         */
        public void addOnChildClickListener(@IdRes int id) {
            // An id missing from the item layout is skipped silently.
            View child = getView(id);
            if (child == null) {
                return;
            }
            // The clicked child, not the item view, is passed to the callback.
            child.setOnClickListener(v -> {
                int position = itemPosition();
                if (adapter != null && adapter.onItemChildClickListener != null && position >= 0) {
                    adapter.onItemChildClickListener.onItemChildClick(v, position);
                }
            });
        }
    }
}
