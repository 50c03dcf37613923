/*
 * Footer view for a SwipeToLoadLayout list. On creation it inflates R.layout.layout_defaul_refresh
 * into itself, and the layout library drives it through the load-more trigger callbacks. None of
 * those callbacks changes the view, so it shows the inflated layout unchanged at every stage of a
 * load.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import com.velvera.base.R;

public class LoadMoreFootView extends LinearLayout implements SwipeLoadMoreTrigger, SwipeTrigger {
    public LoadMoreFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreFootView(Context context) {
        super(context);
        init();
    }

    public LoadMoreFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor; inflate attaches the layout's views as children of this
     * LinearLayout.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_defaul_refresh, this);
    }

    @Override
    public void onMove(int offset, boolean canLoadMore, boolean isComplete) {
        if (canLoadMore) {
            getHeight();
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
    }
}
