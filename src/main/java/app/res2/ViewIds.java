/*
 * Each field copies one R.id view id, the value findViewById takes. Field names equal the id
 * names, so renaming an id in a layout means renaming the field too, or the build fails on the
 * missing R.id.
 */
package app.res2;

/** Resource ids that code reads by name, valued from the generated R. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int closeIcon = R.id.closeIcon;
    public static final int contentText = R.id.contentText;
    public static final int deleteIcon = R.id.deleteIcon;
    public static final int digit = R.id.digit;
    public static final int digitBackground = R.id.digitBackground;
    public static final int dotBackground = R.id.dotBackground;
    public static final int forgetPwdText = R.id.forgetPwdText;
    public static final int negativeCard = R.id.negativeCard;
    public static final int negativeText = R.id.negativeText;
    public static final int numList = R.id.numList;
    public static final int passList = R.id.passList;
    public static final int positiveCard = R.id.positiveCard;
    public static final int positiveText = R.id.positiveText;
    public static final int redNumText = R.id.redNumText;
    public static final int titleText = R.id.titleText;
}
