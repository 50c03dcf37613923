/*
 * Asks NotificationManagerCompat whether this app's notifications are enabled and can launch the
 * system screen where the user turns them on. checkNotifySetting chains the two steps: it runs the
 * check, then calls openNotifySetting only when the answer is no.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Whether the app may post notifications, and the way to the system screen that allows it. */
public final class NotifySettingUtils {

    private NotifySettingUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        // A null context counts as notifications off rather than throwing.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotifyEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    /** Opens the system's notification settings of this app when notifications are off. */
    public static void checkNotifySetting(Context context) {
        if (!isNotificationEnabled(context)) {
            openNotifySetting(context);
        }
    }

    /** Opens the system's notification settings of this app (its details screen on old systems). */
    public static void openNotifySetting(Context context) {
        Intent intent;
        // The per-app notification settings action and its package extra exist from Android 8.0
        // (API 26). Earlier systems get the app details screen, addressed by a "package:" URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a context that is not an activity, such as the application or
        // a service, needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
