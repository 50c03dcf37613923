/*
 * Holds the id of the iconSize dimension, copied from R when the class loads.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class Dimens {
    private Dimens() {
    }

    public static final int iconSize = R.dimen.iconSize;
}
