/*
 * The checked and normal drawable ids of the feed button, copied from R when the class loads.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int feedButtonChecked = R.drawable.feed_button_checked;
    public static final int feedButtonNormal = R.drawable.feed_button_normal;
}
