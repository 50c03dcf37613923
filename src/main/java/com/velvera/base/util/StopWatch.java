/*
 * Drives a repeating tick on the main looper with one self-reposting Runnable. The running flag
 * and removeCallbacks together keep at most one tick pending.
 */
package com.velvera.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 秒表：start()后立即并每隔一秒在主线程回调View.onTick()，直到cancel()
 * 计数由调用方自己维护
 */
public class StopWatch {

    private static final long INTERVAL = 1000L;

    private final View view;
    /**
     * The main looper makes onTick run on the main thread, whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            view.onTick();
            // onTick may have cancelled the watch.
            if (running) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public StopWatch(View view) {
        this.view = view;
    }

    /**
     * 开始计时，已在计时则重新开始
     */
    public void start() {
        // Removing the pending tick first keeps a second start from doubling the rate. The first
        // tick is posted, not run inline.
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface View {
        void onTick();
    }
}
