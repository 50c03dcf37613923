/*
 * setCount stores the clamped count and broadcasts it at once; refresh repeats the broadcast. Both
 * run under the class lock, so broadcasts go out in the order the counts were set.
 */
package badge;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/**
 * The unread count on the launcher icon, sent with the badge broadcast that launchers which
 * show counts listen to.
 */
public final class UnreadCounter {

    private static int count;

    private UnreadCounter() {
    }

    public static synchronized void setCount(int value) {
        // Negative values become 0, so setCount(-3) sends 0.
        count = Math.max(0, value);
        send();
    }

    /** Sends the current count again. */
    public static synchronized void refresh() {
        send();
    }

    private static void send() {
        Context app = Utils.getApp();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", app.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClass(app));
        app.sendBroadcast(intent);
    }

    private static String launcherClass(Context app) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // An app with no launcher activity sends an empty class name.
        return launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
    }
}
