/*
 * Builds, once for each DanmuView, the animation that slides it right to left across its parent at
 * constant speed and then removes it from that parent.
 */
package com.velvera.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DanmuView$animator$2 extends Lambda<ObjectAnimator> implements Function0<ObjectAnimator> {
    public final DanmuView danmuView;
    public DanmuView$animator$2(DanmuView danmuView) {
        super(0);
        this.danmuView = danmuView;
    }

    @Override
    public final ObjectAnimator invoke() {
        int displayWidth = 0;
        ViewGroup parentView = danmuView.getParentView();
        if (parentView != null) {
            displayWidth = parentView.getWidth();
        }

        // The animation starts at the parent's width, just past the right edge, and ends at minus
        // the text width, just past the left edge. With no parent it starts at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(danmuView, "translationX", displayWidth, -(float) danmuView.length);

        // Duration is distance divided by speed in seconds, times 1000 for milliseconds: 1080 +
        // 200 px at 320 px per second gives 4000 ms.
        animator.setDuration((long) ((displayWidth + danmuView.length) / DanmuView.Companion.getSpeed() * 1000));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup parentView = danmuView.getParentView();
                if (parentView != null) {
                    parentView.removeView(danmuView);
                }

            }
        });
        return animator;
    }
}
