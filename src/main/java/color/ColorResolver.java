/*
 * All three methods return the same value; resolve and resolveColor just call getColor. The colour
 * is read through the application context, so it follows the application's theme, not an
 * activity's. An unknown id throws Resources.NotFoundException.
 */
package color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/** Turns a colour resource id into the colour int of the app's current theme. */
public final class ColorResolver {

    private ColorResolver() {
    }

    @ColorInt
    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    @ColorInt
    public static int resolve(@ColorRes int colorRes) {
        return getColor(colorRes);
    }

    @ColorInt
    public static int resolveColor(@ColorRes int colorRes) {
        return getColor(colorRes);
    }
}
