/*
 * Holds the submit_style drawable id, copied from R when the class loads.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class ResIdsSecondary {
    private ResIdsSecondary() {
    }

    public static final int submitStyle = R.drawable.submit_style;
}
