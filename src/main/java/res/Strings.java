/*
 * String resource ids copied from R when the class loads, for the admin, forbid, limit, login,
 * password and verification code messages. Fields keep each resource's own name, in camelCase or
 * snake_case as R has it, so they can be matched one to one.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class Strings {
    private Strings() {
    }

    public static final int addAdmin = R.string.addAdmin;
    public static final int already_register = R.string.already_register;
    public static final int authcode_error = R.string.authcode_error;
    public static final int code_hint_error = R.string.code_hint_error;
    public static final int dont_need_validcode = R.string.dont_need_validcode;
    /**
     * The forbid and limit pairs give separate success and failure texts, so callers pick one id
     * per outcome.
     */
    public static final int forbidSetFail = R.string.forbidSetFail;
    public static final int forbidSetSuccess = R.string.forbidSetSuccess;
    public static final int get_code_failed = R.string.get_code_failed;
    public static final int get_code_success = R.string.get_code_success;
    public static final int limitSetFail = R.string.limitSetFail;
    public static final int limitSetSuccess = R.string.limitSetSuccess;
    public static final int login_account_not_null = R.string.login_account_not_null;
    public static final int modify_pwd_success = R.string.modify_pwd_success;
    /**
     * network_error is a plain string id like the rest; code passes it to getString or a toast to
     * show the text.
     */
    public static final int network_error = R.string.network_error;
    public static final int pay_legal = R.string.pay_legal;
    public static final int pwd_ne = R.string.pwd_ne;
}
