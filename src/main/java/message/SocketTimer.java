/*
 * Keeps one shared daemon Timer for the IM socket's repeating tasks. schedule creates the Timer on
 * its first call, and again after cancel. cancel stops the Timer and drops it, because a cancelled
 * Timer takes no new tasks.
 */
package message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The timer of the IM socket's periodic work (the heartbeat). cancel() stops every task; the next
 * schedule starts a new timer.
 */
public class SocketTimer {

    private static final SocketTimer instance = new SocketTimer();

    private Timer timer;

    public static SocketTimer getInstance() {
        return instance;
    }

    public synchronized void schedule(TimerTask task, long delayMs, long periodMs) {
        if (timer == null) {
            timer = new Timer("im-socket-timer", true);
        }
        timer.schedule(task, delayMs, periodMs);
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
