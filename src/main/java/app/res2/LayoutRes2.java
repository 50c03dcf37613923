/*
 * Its one field is a layout id, usable wherever a @LayoutRes int is expected.
 */
package app.res2;

/** Resource ids that code reads by name, valued from the generated R. */
public final class LayoutRes2 {
    private LayoutRes2() {
    }

    public static final int activityUserSetting = R.layout.activity_user_setting;
}
