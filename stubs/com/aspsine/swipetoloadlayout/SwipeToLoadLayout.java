// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout, not served by any
// registry), written from the project's calls. A ViewGroup around a scrolling target: pulling the
// target down from its top refreshes, pulling it up from its bottom loads more. An optional child
// that implements SwipeRefreshTrigger is the header and one that implements SwipeLoadMoreTrigger
// the footer; the remaining child is the target.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING_MORE = 2;
    private static final float DRAG_RATE = 0.5f;

    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private final int defaultTrigger;
    private int state = STATE_IDLE;
    /** How far the target is moved: positive while pulled down, negative while pulled up. */
    private int offset;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** true shows the header and starts a refresh; false ends a running one. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (state != STATE_IDLE) return;
            state = STATE_REFRESHING;
            moveTo(refreshTrigger());
            startRefresh();
        } else if (state == STATE_REFRESHING) {
            finish(header);
        }
    }

    /** true shows the footer and starts loading more; false ends a running load. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (state != STATE_IDLE) return;
            state = STATE_LOADING_MORE;
            moveTo(-loadMoreTrigger());
            startLoadMore();
        } else if (state == STATE_LOADING_MORE) {
            finish(footer);
        }
    }

    private void startRefresh() {
        if (header instanceof SwipeTrigger) ((SwipeTrigger) header).onRelease();
        if (header instanceof SwipeRefreshTrigger) ((SwipeRefreshTrigger) header).onRefresh();
        if (refreshListener != null) refreshListener.onRefresh();
    }

    private void startLoadMore() {
        if (footer instanceof SwipeTrigger) ((SwipeTrigger) footer).onRelease();
        if (footer instanceof SwipeLoadMoreTrigger) ((SwipeLoadMoreTrigger) footer).onLoadMore();
        if (loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    private void finish(View trigger) {
        if (trigger instanceof SwipeTrigger) ((SwipeTrigger) trigger).onComplete();
        state = STATE_IDLE;
        moveTo(0);
        if (trigger instanceof SwipeTrigger) ((SwipeTrigger) trigger).onReset();
    }

    private int refreshTrigger() {
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : defaultTrigger;
    }

    private int loadMoreTrigger() {
        return footer != null && footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight() : defaultTrigger;
    }

    /**
     * The new offset takes effect at once through a relayout; the library instead scrolls header,
     * target and footer to it over a set duration.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are picked here by the interface they implement and by their order, whereas the
        // library finds them by the ids swipe_refresh_header, swipe_target and
        // swipe_load_more_footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof SwipeRefreshTrigger) {
                header = child;
            } else if (footer == null && child instanceof SwipeLoadMoreTrigger) {
                footer = child;
            } else if (target == null) {
                target = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int wrap = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        if (header != null) measureChild(header, widthMeasureSpec, wrap);
        if (footer != null) measureChild(footer, widthMeasureSpec, wrap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (target != null) target.layout(left, top + offset, right, bottom + offset);
        if (header != null) header.layout(left, top + offset - header.getMeasuredHeight(), right, top + offset);
        if (footer != null) footer.layout(left, bottom + offset, right, bottom + offset + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != STATE_IDLE || target == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A pull starts whenever a listener is set; the library also has setRefreshEnabled
                // and setLoadMoreEnabled switches, which this stub lacks.
                if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)
                        || dy < -touchSlop && loadMoreListener != null && !target.canScrollVertically(1)) {
                    dragging = true;
                    downY = ev.getY();
                    SwipeTrigger trigger = trigger(dy);
                    if (trigger != null) trigger.onPrepare();
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        float dy = (ev.getY() - downY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // The drag keeps the direction it started in.
                int newOffset = offset >= 0 && dy >= 0 && refreshListener != null ? (int) dy
                        : offset <= 0 && dy <= 0 && loadMoreListener != null ? (int) dy : 0;
                SwipeTrigger trigger = trigger(newOffset);
                if (trigger != null) {
                    int threshold = newOffset > 0 ? refreshTrigger() : loadMoreTrigger();
                    trigger.onMove(newOffset, Math.abs(newOffset) >= threshold, true);
                }
                moveTo(newOffset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset > 0 && offset >= refreshTrigger() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    state = STATE_REFRESHING;
                    moveTo(refreshTrigger());
                    startRefresh();
                } else if (offset < 0 && -offset >= loadMoreTrigger() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    state = STATE_LOADING_MORE;
                    moveTo(-loadMoreTrigger());
                    startLoadMore();
                } else {
                    SwipeTrigger trigger = trigger(offset);
                    moveTo(0);
                    if (trigger != null) trigger.onReset();
                }
                return true;
            default:
                return true;
        }
    }

    private SwipeTrigger trigger(float direction) {
        View view = direction > 0 ? header : direction < 0 ? footer : null;
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }
}
