/*
 * Decides what a user may do in a group. The group host may do everything, an admin may do what
 * the bits of their permission int allow, and anyone else may do nothing. Each action maps to one
 * bit: 0 edits group info, 1 confirms invites, 2 edits the notice, and 3 adds admins. The
 * four-flag getPermission packs such an int, and the two-int getPermission tests one bit.
 */
package com.solrenor.im.util;

import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;

import java.util.List;

public class PermissionUtil {

    public static boolean canAddAdminPermission(Group group, long j) {
        if (group == null) {
            return false;
        }
        if (isHost(group, j)) {
            return true;
        }
        // Only the first admin entry whose user id matches is checked; its bit 3 decides.
        for (GroupAdmin groupAdmin : group.getGroupAdmins()) {
            if (groupAdmin.getUserId() == j) {
                return getPermission(groupAdmin.getPermission(), 3);
            }
        }
        return false;
    }

    public static boolean canConfirmInvite(Group group, long j) {
        if (group == null) {
            return false;
        }
        if (isHost(group, j)) {
            return true;
        }
        List<GroupAdmin> groupAdmins = group.getGroupAdmins();
        // A null admin list here simply means nobody but the host may confirm.
        if (groupAdmins != null) {
            for (GroupAdmin groupAdmin : groupAdmins) {
                if (groupAdmin.getUserId() == j) {
                    return getPermission(groupAdmin.getPermission(), 1);
                }
            }
            return false;
        }
        return false;
    }

    public static boolean canMdyGroupInfo(Group group, long j) {
        if (group == null) {
            return false;
        }
        if (isHost(group, j)) {
            return true;
        }
        for (GroupAdmin groupAdmin : group.getGroupAdmins()) {
            if (groupAdmin.getUserId() == j) {
                return getPermission(groupAdmin.getPermission(), 0);
            }
        }
        return false;
    }

    public static boolean canMdyGroupNotice(Group group, long j) {
        if (group == null) {
            return false;
        }
        if (isHost(group, j)) {
            return true;
        }
        for (GroupAdmin groupAdmin : group.getGroupAdmins()) {
            if (groupAdmin.getUserId() == j) {
                return getPermission(groupAdmin.getPermission(), 2);
            }
        }
        return false;
    }

    /**
     * Packs the flags into bits 0 to 3 in argument order, e.g. (true, false, true, false) gives 1
     * | 4 = 5.
     */
    public static int getPermission(boolean z, boolean z2, boolean z3, boolean z4) {
        int i = z ? 1 : 0;
        return i | (z2 ? 2 : 0) | (z3 ? 4 : 0) | (z4 ? 8 : 0);
    }

    /**
     * i2 is a bit index: for 5 (binary 101), index 2 gives (5 >> 2) & 1 = 1, so true, while index
     * 1 gives 2 & 1 = 0, so false.
     */
    public static boolean getPermission(int i, int i2) {
        return ((i >> i2) & 1) == 1;
    }

    /**
     * Only checks that the user is listed; an admin whose permission bits are all 0 still counts,
     * and the host counts only if listed.
     */
    public static boolean isAdmin(Group group, long j) {
        if (group == null) {
            return false;
        }
        List<GroupAdmin> groupAdmins = group.getGroupAdmins();
        if (groupAdmins == null) {
            return false;
        }
        for (GroupAdmin groupAdmin : groupAdmins) {
            if (groupAdmin.getUserId() == j) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHost(Group group, long j) {
        return group != null && group.getGrouphost() == j;
    }
}
