/*
 * Lists group members who can be made admins, or admins who can be removed, depending on the isAdd
 * extra, with a search box that filters by nickname. If the cached member list from ChatDataSource
 * already matches the group's member count, it is filtered and sorted at once. Otherwise the
 * members are requested, and the list is rebuilt when a MemberListEvent arrives. Tapping a member
 * opens GroupAdminDetailActivity for that user. GroupAdminAddEvent and GroupAdminDelEvent results
 * show a toast and close the screen on success.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import com.solrenor.im.view.SearchView;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.GroupAdminAddEvent;
import com.solrenor.lib.event.GroupAdminDelEvent;
import com.solrenor.lib.event.MemberListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.res2.ResourceIds2;

public final class GroupAdminAddDelActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final GroupAdminAddDelActivity.Companion Companion = new GroupAdminAddDelActivity.Companion((DefaultConstructorMarker)null);
    private final Lazy isAdd$delegate;
    private final Lazy groupId$delegate;
    private final Lazy adapter$delegate;
    /**
     * Holds the full filtered list for the current mode. searchText filters from it, and the
     * MemberListEvent handler clears and refills it.
     */
    private List<User> dataList;

    private final boolean isAdd() {
        return (Boolean)this.isAdd$delegate.getValue();
    }

    private final long getGroupId() {
        return (Long)this.groupId$delegate.getValue();
    }

    private final GroupAdminAddDelAdapter getAdapter() {
        return (GroupAdminAddDelAdapter)this.adapter$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResIdsPrimary.activityGroupAdminAddDel);
        ((SearchView)this.findViewById(ResourceIds.searchView)).setOnSearchListener(it -> {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            GroupAdminAddDelActivity.this.searchText(it);
        });
        List<User> memberList = ChatDataSource.getInstance().getGroupMembers(this.getGroupId());
        Group g = ChatDataSource.getInstance().getGroup(this.getGroupId());
        // 所有的成員信息已經同步完成
        boolean isComplete = g != null && memberList.size() == g.getMemberCnt();
        // The cache counts as complete only when the group is known and the member list size
        // equals getMemberCnt. For example, 3 cached members of a 5-member group sends a request
        // instead, and the list stays empty until a MemberListEvent arrives.
        if (isComplete) {
            for (User m : memberList) {
                // Add mode skips the host and keeps members who are neither admin nor host. Remove
                // mode skips the host and keeps only admins.
                if (this.isAdd()) {
                    if ((int)m.getId() == g.getGrouphost()) {
                        continue;
                    }

                    if (!UserData.INSTANCE.isAdminUser(g, m.getId()) && !UserData.INSTANCE.isHostUser(g, m.getId())) {
                        this.dataList.add(m);
                    }
                } else if ((int)m.getId() != g.getGrouphost()) {
                    if (UserData.INSTANCE.isAdminUser(g, m.getId())) {
                        this.dataList.add(m);
                    }
                }
            }
        } else {
            // The response is handled by onGroupUserListEvent, which refills dataList.
            ChatDataSource.getInstance().requestGroupMembers(this.getGroupId());
        }

        ((RecyclerView)this.findViewById(ResourceIds.recyclerView)).setAdapter(this.getAdapter());
        // dataList now refers to the list sortUsers returns. That same reference is given to the
        // adapter and is later used by searchText as its source.
        this.dataList = FriendListEvent.sortUsers(this.dataList);
        this.getAdapter().setData(this.dataList);
        // Reads from the adapter's current data, so a tap on a filtered list maps to the user
        // actually shown. getOrNull ignores a position past the end.
        this.getAdapter().setOnItemClickListener((view, position) -> {
            List<User> list = GroupAdminAddDelActivity.this.getAdapter().getData();
            if (list != null) {
                User user = CollectionsKt.getOrNull(list, position);
                if (user != null) {
                    GroupAdminDetailActivity.Companion companion = GroupAdminDetailActivity.Companion;
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    companion.start(context, user.getId(), GroupAdminAddDelActivity.this.getGroupId(), true);
                }
            }

        });
        EventBus.getDefault().register(this);
    }

    /**
     * Whitespace anywhere is removed first, so " a n " searches for "an". An empty key restores
     * the whole dataList. Otherwise the match is a case-sensitive substring test on the nickname,
     * so "an" matches "Joan" but not "ANNA".
     */
    private final void searchText(String s) {
        // search key without any whitespace
        String key = s.replaceAll("\\s+", "");
        List<User> filterData;
        GroupAdminAddDelAdapter adapter;
        if (key.length() == 0) {
            adapter = this.getAdapter();
            filterData = this.dataList;
            adapter.setData(filterData);
        } else {
            filterData = new ArrayList<>();

            for (User user : this.dataList) {
                if (StringsKt.contains(user.getNickName(), key, false)) {
                    filterData.add(user);
                }
            }

            adapter = this.getAdapter();
            adapter.setData(filterData);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventAdminAdd(GroupAdminAddEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only a result of 1 counts as success and finishes. On any other value, the screen stays
        // open after the failure toast.
        if (event.result == 1) {
            ToastUtils2.show(ResourceIds2.adminAddSuccess);
            this.finish();
        } else {
            ToastUtils2.show(ResourceIds2.adminAddFailed);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventAdminDel(GroupAdminDelEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Same rule as onEventAdminAdd: 1 finishes, and anything else only shows the failure
        // toast.
        if (event.result == 1) {
            ToastUtils2.show(ResourceIds2.adminDelSuccess);
            this.finish();
        } else {
            ToastUtils2.show(ResourceIds2.adminDelFailed);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onGroupUserListEvent(MemberListEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Rebuilds the list from the event using the same host and admin rules as onCreate. The
        // host check is skipped when g is null, and the rebuilt list is handed to the adapter
        // without passing through sortUsers.
        this.dataList.clear();
        Group g = ChatDataSource.getInstance().getGroup(this.getGroupId());

        for (User m : event.userList) {
            if (this.isAdd()) {
                if (g != null && (int)m.getId() == g.getGrouphost()) {
                    continue;
                }

                if (!UserData.INSTANCE.isAdminUser(g, m.getId()) && !UserData.INSTANCE.isHostUser(g, m.getId())) {
                    this.dataList.add(m);
                }
            } else {
                if (g != null && (int)m.getId() == g.getGrouphost()) {
                    continue;
                }

                if (UserData.INSTANCE.isAdminUser(g, m.getId())) {
                    this.dataList.add(m);
                }
            }
        }

        this.getAdapter().setData(this.dataList);
    }

    public GroupAdminAddDelActivity() {
        // Extras are read lazily on first use in onCreate. Absent values give false, which selects
        // remove mode, and group id 0.
        this.isAdd$delegate = LazyKt.lazy((Function0)(new Function0<Boolean>() {
            public final Boolean invoke() {
                boolean booleanExtra = GroupAdminAddDelActivity.this.getIntent().getBooleanExtra("isAdd", false);
                return booleanExtra;
            }
        }));
        this.groupId$delegate = LazyKt.lazy((Function0)(new Function0<Long>() {
            public final Long invoke() {
                long longExtra = GroupAdminAddDelActivity.this.getIntent().getLongExtra("groupId", 0L);
                return longExtra;
            }
        }));
        // Created on first access, so every getAdapter call returns the same instance that is
        // attached to the RecyclerView.
        this.adapter$delegate = LazyKt.lazy((Function0)(new Function0<GroupAdminAddDelAdapter>() {
            public final GroupAdminAddDelAdapter invoke() {
                return new GroupAdminAddDelAdapter();
            }
        }));
        // Starts empty so onCreate can append to it directly.
        this.dataList = new ArrayList<>();
    }

    public static final class Companion {
        /**
         * The keys must match what the isAdd and groupId delegates read.
         */
        public final void start(Context context, Long groupId, boolean isAdd) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GroupAdminAddDelActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("isAdd", isAdd);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
