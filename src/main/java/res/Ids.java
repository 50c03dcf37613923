/*
 * View ids of the group admin screens, copied from R when the class loads so code can find the
 * views by these names. Each field mirrors one R.id entry of the same name, so renaming an id in a
 * layout means changing it here too.
 */
package res;

/** Resource ids that code reads by name, valued from the generated R. */
public final class Ids {
    private Ids() {
    }

    public static final int btnConfirm = R.id.btnConfirm;
    public static final int iconHost = R.id.iconHost;
    public static final int iconUser = R.id.iconUser;
    /**
     * Four separate ids, itemPermission0 to itemPermission3, one for each permission row view.
     */
    public static final int itemPermission0 = R.id.itemPermission0;
    public static final int itemPermission1 = R.id.itemPermission1;
    public static final int itemPermission2 = R.id.itemPermission2;
    public static final int itemPermission3 = R.id.itemPermission3;
    /**
     * The three limit ids belong to separate views and keep R's names exactly.
     */
    public static final int limitAdmin = R.id.limitAdmin;
    public static final int limitAll = R.id.limitAll;
    public static final int limitHostAndAdmin = R.id.limitHostAndAdmin;
    public static final int maxTime = R.id.maxTime;
    public static final int minTime = R.id.minTime;
    public static final int recyclerAdmins = R.id.recyclerAdmins;
    public static final int textHostLastLogout = R.id.textHostLastLogout;
    public static final int textHostNickname = R.id.textHostNickname;
    public static final int textLastLogout = R.id.textLastLogout;
    public static final int textNickname = R.id.textNickname;
}
