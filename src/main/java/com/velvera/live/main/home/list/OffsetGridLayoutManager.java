/*
 * Makes a grid row span every column when it sits at position 0 or at the last position and its
 * view type differs from its neighbour's. Every other row spans one column. For example, with a
 * header at 0, twenty items and a footer at 21, both 0 and 21 take the whole width. With no
 * adapter, or fewer than two items, every row takes one column.
 */
package com.velvera.live.main.home.list;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid for a list wrapped in a header adapter: the grid rows start after the header and end
 * before the footer. A first or last row whose view type differs from its neighbour's (the
 * header, the load-more footer) takes the whole width, so the grid columns stay aligned.
 */
public class OffsetGridLayoutManager extends GridLayoutManager {

    /**
     * Kept in step by onAdapterChanged and onAttachedToWindow, because the span lookup cannot
     * reach the RecyclerView.
     */
    private RecyclerView.Adapter<?> adapter;

    public OffsetGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isEdgeRow(position) ? getSpanCount() : 1;
            }
        });
    }

    private boolean isEdgeRow(int position) {
        if (adapter == null) return false;
        int count = adapter.getItemCount();
        if (count < 2) return false;
        int type = adapter.getItemViewType(position);
        // Only the two ends are checked, so a differing type in the middle still takes one column.
        if (position == 0) return type != adapter.getItemViewType(1);
        if (position == count - 1) return type != adapter.getItemViewType(position - 1);
        return false;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }
}
