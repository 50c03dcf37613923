/*
 * View ids of the login, registration and password screens, copied from R when the class loads.
 * Each field mirrors the R.id entry of the same name, covering the account text, code and password
 * inputs, and the get-code, modify and submit buttons.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int accountText = R.id.accountText;
    public static final int codeEdit = R.id.codeEdit;
    public static final int confirmPasswordEdit = R.id.confirmPasswordEdit;
    public static final int getCodeButton = R.id.getCodeButton;
    public static final int modifyButton = R.id.modifyButton;
    public static final int newPasswordEdit = R.id.newPasswordEdit;
    public static final int oldPasswordEdit = R.id.oldPasswordEdit;
    public static final int passwordEdit = R.id.passwordEdit;
    public static final int phoneEdit = R.id.phoneEdit;
    public static final int submitButton = R.id.submitButton;
}
