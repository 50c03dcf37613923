/*
 * Holds the reply frame background drawable id, copied from R when the class loads.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int replyFrameBg = R.drawable.reply_frame_bg;
}
