/*
 * Each field is an R.dimen id, not a size; read the pixel value through Resources, for example
 * with getDimensionPixelSize.
 */
package app.res2;

/** Resource ids that code reads by name, valued from the generated R. */
public final class DimenRes2 {
    private DimenRes2() {
    }

    public static final int dialogMargin = R.dimen.dialogMargin;
    public static final int endImageRadius = R.dimen.endImageRadius;
    public static final int group_icon_radius = R.dimen.group_icon_radius;
    public static final int headSize = R.dimen.headSize;
}
