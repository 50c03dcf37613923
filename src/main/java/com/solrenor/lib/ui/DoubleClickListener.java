/*
 * Wraps click handling so that subclasses get either onSingleClick or onDoubleClick for a tap
 * pair, never both. The first tap posts a delayed single-click runnable on the main looper. A
 * second tap before it runs cancels it and reports a double click instead, so a single click is
 * always reported 300 ms after the tap.
 */
package com.solrenor.lib.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells a single tap from a double tap: a second tap within the interval is a double click,
 * otherwise the single click is reported once the interval has passed.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_INTERVAL = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSingle;

    public DoubleClickListener() {
    }

    @Override
    public final void onClick(final View v) {
        if (pendingSingle != null) {
            handler.removeCallbacks(pendingSingle);
            pendingSingle = null;
            onDoubleClick(v);
            return;
        }
        pendingSingle = () -> {
            pendingSingle = null;
            onSingleClick(v);
        };
        handler.postDelayed(pendingSingle, DOUBLE_CLICK_INTERVAL);
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
