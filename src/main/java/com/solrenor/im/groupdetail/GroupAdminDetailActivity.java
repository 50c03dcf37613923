/*
 * Shows one group member's admin permissions as four switches and saves or removes them through
 * ChatDataSource. The uid, groupId and add flag come from intent extras and are read lazily. When
 * add is true the switches get fixed defaults. Otherwise they are filled from the member's stored
 * GroupAdmin permission, and a delete icon is added to the title bar. Confirming combines the
 * switch states through PermissionUtil, calls setGroupAdmin and closes at once; deleting goes
 * through DelAdminDialog to removeGroupAdmins.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solrenor.im.common.DelAdminDialog;
import com.solrenor.im.util.PermissionUtil;
import com.solrenor.im.view.CommButton;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.solrenor.lib.ui.list.ListItem;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import res.Drawables;
import res.Ids;
import res.Layouts;

public final class GroupAdminDetailActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * Each extra is read from the launching intent on first access and then cached. A missing uid
     * or groupId reads as 0, and a missing add flag reads as false.
     */
    private final Lazy uid$delegate = LazyKt.lazy(() -> {
        return getIntent().getLongExtra("uid", 0L);
    });
    private final Lazy groupId$delegate = LazyKt.lazy(() -> {
        return getIntent().getLongExtra("groupId", 0L);
    });
    private final Lazy add$delegate = LazyKt.lazy(() -> {
        return getIntent().getBooleanExtra("add", false);
    });

    private final long getUid() {
        return ((Number) uid$delegate.getValue()).longValue();
    }

    private final long getGroupId() {
        return ((Number) groupId$delegate.getValue()).longValue();
    }

    // 是否为添加管理员
    private final boolean getAdd() {
        return ((Boolean) add$delegate.getValue()).booleanValue();
    }

    // 获取当前权限值
    private final int getPermission() {
        // The group is looked up on each call rather than kept in a field.
        Group group = ChatDataSource.getInstance().getGroup(getGroupId());
        if (group != null) {
            // Linear scan of the admin list. The first entry whose user id matches wins, so a
            // later duplicate entry for the same user is never read.
            for (GroupAdmin groupAdmin : group.getGroupAdmins()) {
                if (groupAdmin.getUserId() == getUid()) {
                    return groupAdmin.getPermission();
                }
            }
        }
        // Also reached when the group is unknown or the user is not among its admins, so edit mode
        // then starts from a permission value of 0.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityGroupAdminDetail);

        // The rows keep a fixed order. Indexes 0 to 3 match the flag index used when reading below
        // and the argument order used when saving.
        ListItem itemPermission0 = (ListItem) findViewById(Ids.itemPermission0);
        ListItem itemPermission1 = (ListItem) findViewById(Ids.itemPermission1);
        ListItem itemPermission2 = (ListItem) findViewById(Ids.itemPermission2);
        ListItem itemPermission3 = (ListItem) findViewById(Ids.itemPermission3);

        // 用户信息
        User user = ChatDataSource.getInstance().getUser(getUid());
        // If the user record is missing, the header views keep their layout defaults while the
        // permission switches still work.
        if (user != null) {
            ((UserIconView) findViewById(Ids.iconUser)).setIconUrl(user.getHeadUrl());
            ((TextView) findViewById(Ids.textNickname)).setText(user.getNickName());
            ((TextView) findViewById(Ids.textLastLogout)).setText(TimeUtil.formatTime(user.getLastlogouttime()));
        }

        // 确定
        ((CommButton) findViewById(Ids.btnConfirm)).setOnClickListener(v -> {
            // The switches are read at click time, so any toggles made after the initial fill are
            // what gets saved.
            int permission = PermissionUtil.getPermission(
                    itemPermission0.getSwitchView().isChecked(),
                    itemPermission1.getSwitchView().isChecked(),
                    itemPermission2.getSwitchView().isChecked(),
                    itemPermission3.getSwitchView().isChecked());
            ChatDataSource.getInstance().setGroupAdmin(getGroupId(), (int) getUid(), permission);
            // The screen closes right after the request is issued; no result is awaited here.
            finish();
        });

        // 权限值
        if (getAdd()) {
            // New admins start with the first three permissions on and the fourth off.
            itemPermission0.getSwitchView().setChecked(true);
            itemPermission1.getSwitchView().setChecked(true);
            itemPermission2.getSwitchView().setChecked(true);
            itemPermission3.getSwitchView().setChecked(false);
        } else {
            // Each switch takes its state from PermissionUtil reading its own index, 0 to 3, out
            // of the stored value.
            int permission = getPermission();
            itemPermission0.getSwitchView().setChecked(PermissionUtil.getPermission(permission, 0));
            itemPermission1.getSwitchView().setChecked(PermissionUtil.getPermission(permission, 1));
            itemPermission2.getSwitchView().setChecked(PermissionUtil.getPermission(permission, 2));
            itemPermission3.getSwitchView().setChecked(PermissionUtil.getPermission(permission, 3));
            // 删除
            getTitleBar().addIconMenu(Drawables.iconDelete, v -> {
                showDelDialog();
            });
        }
    }

    private void showDelDialog() {
        // Confirming the dialog sends a one-element list with this user's id to removeGroupAdmins,
        // then closes the screen.
        DelAdminDialog.Companion.show(this, new DelAdminDialog.Callback() {
            @Override
            public void delAdmin() {
                List<Integer> uids = new ArrayList();
                uids.add((int) getUid());
                ChatDataSource.getInstance().removeGroupAdmins(getGroupId(), uids);
                finish();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the static Companion field is created through
         * it with a null marker.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The three extra keys written here must match the ones the lazy delegates read back.
         */
        public final void start(Context context, long uid, long groupId, boolean add) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GroupAdminDetailActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("groupId", groupId);
            intent.putExtra("add", add);
            context.startActivity(intent);
        }
    }
}
