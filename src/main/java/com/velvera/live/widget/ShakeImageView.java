/*
 * Rocks the image about its bottom center and repeats the motion every five seconds while the view
 * is visible. shake starts one ObjectAnimator on the rotation property and posts a Shake runnable
 * that calls shake again after 5000 ms, so the loop keeps itself going. Hiding or detaching the
 * view removes the pending runnable and stops the loop, and making it visible restarts it.
 */
package com.velvera.live.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShakeImageView extends AppCompatImageView {

    // Re-triggers the shake through a weak reference so a pending callback does not keep the view alive.
    public static final class Shake implements Runnable {
        private final Lazy holder$delegate;

        public Shake(ShakeImageView shakeImageView) {
            holder$delegate = LazyKt.lazy(() -> new WeakReference(shakeImageView));
        }

        private final WeakReference<ShakeImageView> getHolder() {
            return (WeakReference) holder$delegate.getValue();
        }

        @Override
        public void run() {
            // Returns null once the view has been collected, in which case the run does nothing.
            ShakeImageView shakeImageView = getHolder().get();
            if (shakeImageView != null) {
                shakeImageView.shake();
            }
        }
    }

    private final Lazy shake$delegate = LazyKt.lazy(() -> new Shake(this));

    private final Lazy animator$delegate = LazyKt.lazy(() -> {
        // Rotation goes from 0 to 15 to -15 and back to 0 degrees over 200 ms; a repeat count of 3
        // plays it four times, 800 ms in all.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", 0, 15, -15, 0);
        animator.setDuration(200L);
        animator.setRepeatCount(3);
        return animator;
    });

    public ShakeImageView(Context context) {
        this(context, null);
    }

    private final ObjectAnimator getAnimator() {
        return (ObjectAnimator) animator$delegate.getValue();
    }

    private final Shake getShake() {
        return (Shake) shake$delegate.getValue();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending re-shake so it does not run for a view that has left the window.
        removeCallbacks(getShake());
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The pivot is the bottom center; for example, a 100 by 80 view rotates about (50, 80).
        setPivotX(((float) getMeasuredWidth()) * 0.5f);
        setPivotY(((float) getMeasuredHeight()) * 1.0f);
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // 0 is View.VISIBLE; any other value cancels the pending re-shake.
        if (i == 0) {
            shake();
        } else {
            removeCallbacks(getShake());
        }
    }

    public final void shake() {
        // Removing first keeps at most one Shake pending, so repeated calls do not stack loops;
        // the delay counts from the animation's start, leaving about 4200 ms idle between runs.
        removeCallbacks(getShake());
        getAnimator().start();
        postDelayed(getShake(), 5000);
    }

    public ShakeImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShakeImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
