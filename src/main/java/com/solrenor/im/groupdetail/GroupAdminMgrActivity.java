/*
 * Lists a group's admins, shows the group host, and lets permitted users add admins or open one
 * admin's detail screen. refresh() re-reads the group from ChatDataSource, hands its admin list to
 * the adapter and fills the host header. It runs once in onCreate and again on each GroupInfoEvent
 * while the activity is registered with EventBus. Both the add menu and item taps depend on
 * PermissionUtil.canAddAdminPermission for the current user's uid.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.util.PermissionUtil;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.GroupInfoEvent;
import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.Ids;
import res.Layouts;
import res.Strings;

public final class GroupAdminMgrActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Writes groupId under the same key the lazy delegate reads; a missing value reads back as
         * 0.
         */
        public final void start(Context context, Long groupId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GroupAdminMgrActivity.class);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }
    }

    private final Lazy groupId$delegate = LazyKt.lazy(() -> {
        return getIntent().getLongExtra("groupId", 0);
    });

    private long getGroupId() {
        return ((Number) groupId$delegate.getValue()).longValue();
    }

    /**
     * One adapter is created lazily and reused, so refresh() only swaps its data.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(() -> new GroupAdminMgrAdapter());

    private GroupAdminMgrAdapter getAdapter() {
        return (GroupAdminMgrAdapter) adapter$delegate.getValue();
    }

    private void refresh() {
        Group group = ChatDataSource.getInstance().getGroup(getGroupId());
        // Each refresh replaces the adapter's data with the group's current admin list.
        getAdapter().setData(group.getGroupAdmins());

        // The host header is filled only when the host's user record is found; otherwise it keeps
        // whatever it showed before.
        User user = ChatDataSource.getInstance().getUser(group.getGrouphost());
        if (user != null) {
            ((TextView) findViewById(Ids.textHostNickname)).setText(user.getNickName());
            ((TextView) findViewById(Ids.textHostLastLogout)).setText(TimeUtil.formatTime(user.getLastlogouttime()));
            UserIconView iconHost = (UserIconView) findViewById(Ids.iconHost);
            iconHost.setIconUrl(user.getHeadUrl());
            // The anchor marker is requested only for user type 1; any other type passes false.
            iconHost.showAnchor(user.getUserType() == 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityGroupAdminMgr);

        ((RecyclerView) findViewById(Ids.recyclerAdmins)).setAdapter(getAdapter());

        // This group is fetched once and captured by the click listener below. Both permission
        // checks therefore use this snapshot, not the group that later refreshes read.
        Group group = ChatDataSource.getInstance().getGroup(getGroupId());
        // 管理员权限
        if (PermissionUtil.canAddAdminPermission(group,UserData.INSTANCE.getUid())) {
            // 新增管理员
            getTitleBar().addTextMenu(getString(Strings.addAdmin), view -> {
                GroupAdminAddDelActivity.Companion companion = GroupAdminAddDelActivity.Companion;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                companion.start(context,getGroupId(),true);
            });
        }

        // A tap does nothing when the adapter has no data, when getOrNull finds no item at that
        // position, or when the user lacks permission. Otherwise the admin's detail screen opens
        // in edit mode, with add set to false.
        getAdapter().setOnItemClickListener((view, position) -> {
            List<GroupAdmin> data = getAdapter().getData();
            if (data != null) {
                GroupAdmin groupAdmin = CollectionsKt.getOrNull(data,position);
                if (groupAdmin != null && PermissionUtil.canAddAdminPermission(group,UserData.INSTANCE.getUid())) {
                    GroupAdminDetailActivity.Companion companion = GroupAdminDetailActivity.Companion;
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    companion.start(context, groupAdmin.getUserId(), groupAdmin.getGroupId(),false);
                }
            }
        });

        refresh();

        // Registered after the first refresh, so events only drive later refreshes; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because refresh() touches views. Any GroupInfoEvent triggers a full
     * refresh, whichever group it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventGroupInfo(GroupInfoEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        refresh();
    }
}
