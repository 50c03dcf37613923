/*
 * Holder for row 0 of the chat: adds a 24dp indeterminate spinner centred in the row view and
 * keeps it hidden until the adapter binds the row with loading set.
 */
package com.solrenor.lib.ui.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.velvera.base.adapter.BaseAdapter;

/**
 * First row of a chat: a spinner while older messages are being loaded.
 */
public class MessageHeaderHolder extends BaseAdapter.BaseViewHolder {

    private final ProgressBar progressBar;

    public MessageHeaderHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
        progressBar = new ProgressBar(itemView.getContext());
        progressBar.setIndeterminate(true);
        if (itemView instanceof ViewGroup) {
            int size = (int) (24 * itemView.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            ((ViewGroup) itemView).addView(progressBar, params);
        }
        progressBar.setVisibility(View.GONE);
    }

    public void setLoadingStatus(boolean loading) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no space.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
