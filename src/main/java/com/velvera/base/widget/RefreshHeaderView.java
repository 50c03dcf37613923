/*
 * Header view for SwipeToLoadLayout refreshes. It inflates a shared refresh layout into itself and
 * hides that layout's load-more text. Its trigger callbacks change nothing visible, so the header
 * content stays static while dragging and refreshing.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import com.velvera.base.R;

public class RefreshHeaderView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {

    public RefreshHeaderView(Context context) {
        super(context);
        init();
    }

    public RefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With this as the root, the inflated views are attached to this LinearLayout, and the
        // returned view is the root itself.
        View layout = inflate(getContext(), R.layout.layout_defaul_refresh, this);
        TextView tvLoadMore = layout.findViewById(R.id.tv_load_more);
        // The shared layout carries a load-more label that the refresh header does not show.
        tvLoadMore.setVisibility(View.GONE);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onMove(int offset, boolean isOverThreshold, boolean isDragging) {
        if (isOverThreshold) {
            getHeight();
        }
    }
}
