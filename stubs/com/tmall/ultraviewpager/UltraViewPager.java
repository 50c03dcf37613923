// Stand-in for UltraViewPager (com.tmall.ultraviewpager; the served artifact is built on the old
// support library, which this AndroidX app can't use), written from the project's calls on
// androidx ViewPager: a pager with an optional endless loop, timed auto-scroll and a row of dots.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends FrameLayout {
    /** How many times the pages repeat while looping, enough to never reach an end by hand. */
    private static final int LOOP_FACTOR = 400;

    /**
     * UltraViewPager also has VERTICAL; this stub pages horizontally only, and setScrollMode
     * ignores its argument.
     */
    public enum ScrollMode {
        HORIZONTAL
    }

    public enum Orientation {
        HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LoopAdapter loopAdapter = new LoopAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollTask = this::scrollToNext;
    private PagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Indicator indicator;
    private boolean infiniteLoop;
    private int autoScrollInterval;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(-1, -1));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.invalidate();
                if (pageChangeListener != null) pageChangeListener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /** Only horizontal paging is offered. */
    public void setScrollMode(ScrollMode scrollMode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter == null ? null : loopAdapter);
        refresh();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** The index of the page shown, in the adapter's own numbering. */
    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        refresh();
    }

    /** Turns to the next page every intervalInMillis while the pager is on screen and not touched. */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        restartAutoScroll();
    }

    /** Call after the adapter's data changed: pages, loop position and dots follow it. */
    public void refresh() {
        loopAdapter.notifyDataSetChanged();
        int count = realCount();
        if (infiniteLoop && count > 1) {
            int middle = loopAdapter.getCount() / 2;
            viewPager.setCurrentItem(middle - middle % count + getCurrentItem() % count, false);
        }
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
    }

    public void initIndicator() {
        if (indicator == null) {
            indicator = new Indicator(getContext());
        }
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    private int realCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int realPosition(int position) {
        int count = realCount();
        return count == 0 ? 0 : position % count;
    }

    private void scrollToNext() {
        int count = loopAdapter.getCount();
        if (count > 1) {
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next >= count ? 0 : next, next < count);
        }
        handler.postDelayed(autoScrollTask, autoScrollInterval);
    }

    private void restartAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
        if (autoScrollInterval > 0 && isAttachedToWindow()) {
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoScrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * The adapter the inner ViewPager sees: the real pages, repeated while looping. It follows the
     * real adapter's data on refresh().
     */
    private final class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = realCount();
            return infiniteLoop && count > 1 ? count * LOOP_FACTOR : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return adapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /** A row of dots, the one of the current page in the focus colour. */
    private final class Indicator extends View implements IUltraIndicatorBuilder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int focusColor = 0xFFFFFFFF;
        private int normalColor = 0x80FFFFFF;
        private int radius;
        private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;

        Indicator(Context context) {
            super(context);
            radius = (int) (3 * context.getResources().getDisplayMetrics().density);
        }

        /**
         * The orientation is ignored here, so the dots always form a row, whereas UltraViewPager
         * can also stack them vertically.
         */
        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }

        @Override
        public void build() {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
            lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            if (getParent() == null) {
                UltraViewPager.this.addView(this, lp);
            } else {
                setLayoutParams(lp);
            }
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = realCount();
            int width = count == 0 ? 0 : count * 2 * radius + (count - 1) * 2 * radius;
            setMeasuredDimension(width, 2 * radius);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = realCount();
            int current = getCurrentItem();
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? focusColor : normalColor);
                canvas.drawCircle(radius + i * 4 * radius, radius, radius, paint);
            }
        }
    }
}
