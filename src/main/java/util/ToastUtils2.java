/*
 * Every public method funnels into the private showText, either directly or through showRes, which
 * first resolves the string resource with the application from Utils.getApp. showText drops empty
 * texts, then shows the toast at once when called on the main thread, or hands it to the shared
 * main-looper handler from any other thread.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * Shows short or long toasts from a string resource id or a text, from any thread (the toast is
 * posted to the main thread). The many names are the ones the callers use; an empty text shows
 * nothing.
 */
public final class ToastUtils2 {

    /**
     * Created once on the main looper, so that background callers can hand toasts to the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils2() {
    }

    private static void showText(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Built on the application from Utils.getApp, not on a caller's context, so callers need
        // no context.
        Runnable task = () -> Toast.makeText(Utils.getApp(), text, duration).show();
        // On the main thread the toast shows synchronously; from any other thread it is queued and
        // appears after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    private static void showRes(@StringRes int resId, int duration) {
        // The resource is resolved on the calling thread, so an unknown id throws there before
        // anything is posted.
        showText(Utils.getApp().getString(resId), duration);
    }

    public static void show(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void show(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_LONG);
    }

    public static void toast(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void toastMessage(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showRes(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showText(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showTip(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Errors and warnings use LENGTH_LONG; every other name shows LENGTH_SHORT.
     */
    public static void showError(String text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showErrorToast(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_LONG);
    }

    public static void showWarning(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_LONG);
    }

    public static void showWarningToast(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_LONG);
    }
}
