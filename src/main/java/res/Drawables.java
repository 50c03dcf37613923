/*
 * The check, uncheck and delete icon drawable ids, copied from R when the class loads.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class Drawables {
    private Drawables() {
    }

    public static final int iconCheck = R.drawable.icon_check;
    public static final int iconDelete = R.drawable.icon_delete;
    public static final int iconUncheck = R.drawable.icon_uncheck;
}
