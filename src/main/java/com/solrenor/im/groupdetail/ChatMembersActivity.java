/*
 * Shows every member of one group, whose id arrives as the "chatId" extra. onCreate fills the list
 * from the locally stored members. When the stored member count differs from the number held
 * locally, it asks ChatDataSource for the members and waits for a MemberListEvent, which replaces
 * the list on the main thread. Tapping a member opens the member detail screen unless the group's
 * look limits deny the current user. The EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.MemberListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 群成员列表页面
 */
public final class ChatMembersActivity extends BaseStatefulActivity<DefaultViewModel> {
    /**
     * 群组id
     */
    private final Lazy groupId$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            // Falls back to 0 when the extra is missing.
            return ChatMembersActivity.this.getIntent().getLongExtra("chatId", 0L);
        }
    });

    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<ChatMembersAdapter>() {
        @Override
        public final ChatMembersAdapter invoke() {
            return new ChatMembersAdapter();
        }
    });

    /**
     * Kept in step with the adapter: it is filled from the same list in onCreate and refilled from
     * each MemberListEvent.
     */
    private final List<User> memberList = new ArrayList<>();

    public static final ChatMembersActivity.Companion Companion = new ChatMembersActivity.Companion();

    private final ChatMembersAdapter getAdapter() {
        return (ChatMembersAdapter)this.adapter$delegate.getValue();
    }

    private final long getGroupId() {
        return ((Number)this.groupId$delegate.getValue()).longValue();
    }

    private final void showMemberDetail(final long n) {
        // When the group is not found locally, no limit is checked and the detail screen opens.
        final Group group2 = ChatDataSource.getInstance().getGroup(this.getGroupId());
        if (group2 != null) {
            // 查看权限：1 仅群主，2 群主和管理员
            if (group2.getLook_limits() == 1 && !UserData.INSTANCE.isHost(group2)) {
                ToastUtils2.show(ResourceIds2.noPermissionViewMember);
                return;
            }
            // A look limit other than 1 or 2 passes both checks and goes straight to the detail
            // screen.
            if (group2.getLook_limits() == 2 && !UserData.INSTANCE.isAdmin(group2) && !UserData.INSTANCE.isHost(group2)) {
                ToastUtils2.show(ResourceIds2.noPermissionViewMember);
                return;
            }
        }
        MemberDetailActivity.Companion.start(this, n, 0L, "");
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResIdsPrimary.activityChatMembers);
        ((RecyclerView)this.findViewById(ResourceIds.rvMembers)).setAdapter(this.getAdapter());
        final Group group2 = ChatDataSource.getInstance().getGroup(this.getGroupId());
        final List<User> groupMembers = ChatDataSource.getInstance().getGroupMembers(this.getGroupId());
        // The cached members are shown at once, so they stay visible while any refresh is pending.
        this.getAdapter().setData(groupMembers);
        final List<User> memberList = this.memberList;
        memberList.addAll(groupMembers);
        this.getAdapter().setOnItemClickListener((view, n) -> {
            final List<User> data = this.getAdapter().getData();
            if (data != null) {
                // The position indexes the adapter's current data, so after a MemberListEvent it
                // points into the replaced list.
                final User user = data.get(n);
                if (user != null) {
                    this.showMemberDetail(user.getId());
                }
            }
        });
        // Registered before the request below is sent, so a MemberListEvent posted in reply
        // reaches this screen.
        EventBus.getDefault().register(this);
        // Fetches only on a count mismatch. A stored count of 20 with 12 cached members triggers a
        // request, 12 with 12 does not, and an unknown group never does.
        if (group2 != null && group2.getMemberCnt() != groupMembers.size()) {
            ChatDataSource.getInstance().requestGroupMembers(this.getGroupId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGroupUserListEvent(final MemberListEvent memberListEvent) {
        // The event's list replaces the shown members outright rather than being merged with them.
        this.getAdapter().setData(memberListEvent.userList);
        this.memberList.clear();
        final List<User> memberList = this.memberList;
        memberList.addAll(memberListEvent.userList);
    }

    public static final class Companion
    {
        private Companion() {
        }

        /**
         * Stores the id under "chatId", the key that the lazy groupId reads.
         */
        public final void chat(final Context context, final Long chatId) {
            final Intent intent = new Intent(context, ChatMembersActivity.class);
            intent.putExtra("chatId", chatId);
            context.startActivity(intent);
        }
    }
}
