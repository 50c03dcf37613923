/*
 * Stand-in for the install-attribution SDK (OpenInstall) that the app reaches through
 * install.InstallTracker: no registry serves it and its attribution server can't be had. It
 * attributes nothing: every install is reported once, with no install data, so the app goes on
 * with its own default channel.
 */
package install;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import data.InstallData;
import listener.InstallListener;

public final class InstallTracker {

    private static Context context;

    private InstallTracker() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Wake-up links carry attribution parameters; without the service there are none to read. */
    public static void checkWakeUp(Context ctx) {
        if (context == null) {
            init(ctx);
        }
    }

    /** Reports the install to the listener, on the main thread, with no attribution data. */
    public static void register(final InstallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(new InstallData(null)));
    }
}
