/*
 * Rate-limits notices to the default EventBus. dispatch either posts at once or parks the notice
 * in a single waiting slot, and one delayed main-looper task empties that slot through
 * postWaiting. Both entry points lock the dispatcher, and post stamps lastPost, so each interval
 * is measured from the actual post time.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.solrenor.lib.event.MsgBoxNty;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts message-box notices (SOCK 1215) on the EventBus, at most one per interval: a notice that
 * comes sooner waits for the end of the interval, and only the newest waiting one is posted.
 */
public class MsgBoxDispatcher {

    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastPost;
    private MsgBoxNty waiting;

    public MsgBoxDispatcher(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public synchronized void dispatch(MsgBoxNty notice) {
        // Milliseconds until the interval since the last post ends; zero or less means it is over.
        // Example: interval 1000, last post at 5000, now 5300 gives 700.
        long wait = lastPost + intervalMs - SystemClock.uptimeMillis();
        // A waiting notice forces the delayed path even after the interval ends, so an older
        // notice can never be posted after a newer one.
        if (wait <= 0 && waiting == null) {
            post(notice);
            return;
        }
        // Only the first notice of a burst schedules the task; later ones just replace the waiting
        // notice.
        if (waiting == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    postWaiting();
                }
            }, Math.max(wait, 0));
        }
        waiting = notice;
    }

    private synchronized void postWaiting() {
        MsgBoxNty notice = waiting;
        waiting = null;
        if (notice != null) {
            post(notice);
        }
    }

    private void post(MsgBoxNty notice) {
        lastPost = SystemClock.uptimeMillis();
        EventBus.getDefault().post(notice);
    }
}
