/*
 * Static pass-throughs to BarUtils for the status bar. setLightStatusBar is just another entry to
 * setLightMode, and the two colour methods differ only in whether the caller chooses isDecor.
 */
package util;

import android.app.Activity;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.BarUtils;

/** The status bar's colour and icon mode, through blankj's BarUtils. */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** Light mode gives dark icons, for a light status bar. */
    public static void setLightMode(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    /** Colours the status bar; isDecor puts the colour view into the decor view rather than the content. */
    public static void setColor(Activity activity, @ColorInt int color, boolean isDecor) {
        BarUtils.setStatusBarColor(activity, color, isDecor);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // The two-argument BarUtils call leaves the decor-or-content choice to BarUtils itself.
        BarUtils.setStatusBarColor(activity, color);
    }
}
