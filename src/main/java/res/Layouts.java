/*
 * Layout ids copied from R when the class loads. Some fields use camelCase names and others repeat
 * the resource's own snake_case name, so the field name alone does not tell which layout file it
 * points to.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class Layouts {
    private Layouts() {
    }

    public static final int activityGroupAdminDetail = R.layout.activity_group_admin_detail;
    public static final int activityGroupAdminMgr = R.layout.activity_group_admin_mgr;
    public static final int activityGroupForbidTalkTime = R.layout.activity_group_forbid_talk_time;
    public static final int activityGroupMdyLimit = R.layout.activity_group_mdy_limit;
    public static final int activity_modifi_pay_pass_layout = R.layout.activity_modifi_pay_pass_layout;
    public static final int login_forget_pwd_layout = R.layout.login_forget_pwd_layout;
    public static final int pay_forget_pwd_layout = R.layout.pay_forget_pwd_layout;
}
