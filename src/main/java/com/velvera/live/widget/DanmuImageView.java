/*
 * Moves an image from just past its parent's right edge to just past its left edge. The run starts
 * on the first layout pass that happens inside a ViewGroup, and the view detaches itself when the
 * run ends. The duration comes from the travel distance, so the speed stays the same whatever the
 * widths are.
 */
package com.velvera.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image danmu: once laid out it crosses its parent from the right edge to the left at 100dp a
 * second, as the text danmu do, and then removes itself.
 */
public class DanmuImageView extends AppCompatImageView {

    /**
     * Set once the animation starts, so later layout passes do not start it again.
     */
    private boolean started;

    public DanmuImageView(Context context) {
        super(context);
    }

    public DanmuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (started || !(getParent() instanceof ViewGroup)) return;
        started = true;
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        float distance = parentWidth + getWidth();
        // The text danmu's speed: 100dp a second.
        float speed = 100 * getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", parentWidth, -getWidth());
        animator.setInterpolator(new LinearInterpolator());
        // Travel runs from translationX parentWidth to -width, e.g. a 1080px parent and a 200px
        // view at density 3 make 1280px at 300px a second, about 4266ms after truncation.
        animator.setDuration((long) (distance / speed * 1000));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(DanmuImageView.this);
            }
        });
        animator.start();
    }
}
