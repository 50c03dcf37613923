/*
 * Runs background work on a fixed pool of five threads and posts work to a Handler bound to the
 * looper of the thread that called init. getInstance returns null until init runs;
 * AppGlobals.setup calls it.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskDispatcher {
    public static TaskDispatcher instance;
    public Handler mainHandler = new Handler();
    public ExecutorService executor = Executors.newFixedThreadPool(5);

    public static TaskDispatcher getInstance() {
        return instance;
    }

    public static void init() {
        instance = new TaskDispatcher();
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public boolean postDelayed(Runnable runnable, long time) {
        return mainHandler.postDelayed(runnable, time);
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
