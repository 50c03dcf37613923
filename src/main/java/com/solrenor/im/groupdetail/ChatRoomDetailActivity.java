/*
 * Detail screen for a chat room whose id arrives as the "chatId" extra; the id is narrowed to int
 * for every ChatDataSource call. Each resume registers with EventBus and requests a first page of
 * members. The RoomMembersEvent reply reveals the members section, fills the preview adapter and
 * sets the title from the room's stored user count. Tapping the section opens
 * ChatRoomMembersActivity, and tapping a member's child view opens ChatMemberDetailActivity.
 * Registration is dropped in onPause, so events posted while another screen is in front are not
 * received here.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.RoomJoinNtyEvent;
import com.solrenor.lib.event.RoomMembersEvent;
import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class ChatRoomDetailActivity extends BaseTitleBarActivity<DefaultViewModel> {

    private final Lazy chatId$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            // Defaults to 0 when the extra is absent.
            return ChatRoomDetailActivity.this.getIntent().getLongExtra("chatId", 0L);
        }
    });
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<ChatRoomDetailAdapter>() {
        @Override
        public final ChatRoomDetailAdapter invoke() {
            return new ChatRoomDetailAdapter();
        }
    });

    /**
     * 静态内部类单例对象
     */
    public static final ChatRoomDetailActivity.Companion Companion = new ChatRoomDetailActivity.Companion();

    private final ChatRoomDetailAdapter getAdapter() {
        return (ChatRoomDetailAdapter)this.adapter$delegate.getValue();
    }

    private final long getChatId() {
        return ((Number)this.chatId$delegate.getValue()).longValue();
    }

    private final void loadData() {
        // Nothing is requested while the room is unknown locally, and this screen then never makes
        // the members section visible.
        if (ChatDataSource.getInstance().getChatRoom((int)this.getChatId()) != null) {
            // Requests page 0 with 14 as the last argument, the slot where ChatRoomMembersActivity
            // passes its page size Limit.
            ChatDataSource.getInstance().requestChatRoomMembers((int)this.getChatId(), 0, 14);
        }
    }

    private final void updateUI(final List<? extends User> userList) {
        // The members section is revealed only once a member list has arrived.
        FunctionKt.visible((LinearLayout)this.findViewById(ResourceIds.llRoomMembers));
        this.getAdapter().setData(userList);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResIdsPrimary.activityChatRoomDetail);
        ((RecyclerView)this.findViewById(ResourceIds.rvRoomMembers)).setAdapter(this.getAdapter());
        ((LinearLayout)this.findViewById(ResourceIds.llRoomMembers)).setOnClickListener(view ->
                ChatRoomMembersActivity.Companion.chat(this, this.getChatId()));
        // The position is mapped through the adapter's data, and a position with no entry yields
        // null from getOrNull and is ignored.
        this.getAdapter().setOnItemChildClickListener((view, n) -> {
            final List<User> data = this.getAdapter().getData();
            if (data != null) {
                final User user = CollectionsKt.getOrNull(data, n);
                if (user != null) {
                    final ChatMemberDetailActivity.Companion companion = ChatMemberDetailActivity.Companion;
                    final Context context = view.getContext();
                    companion.start(context, user.getId(), (int)this.getChatId());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before loadData so the reply to the request reaches this screen. Because
        // onResume runs again after returning from another screen, the preview is refetched each
        // time.
        EventBus.getDefault().register(this);
        this.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomJoinNtyEvent(final RoomJoinNtyEvent roomJoinNtyEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomUserListEvent(final RoomMembersEvent roomMembersEvent) {
        final List<User> list = roomMembersEvent.userList;
        this.updateUI(list);
        final ChatRoom chatRoom = ChatDataSource.getInstance().getChatRoom((int)this.getChatId());
        if (chatRoom != null) {
            // The count comes from the stored room, not from the received list: with usercnt 37
            // the title is the roomMembers string followed by "(37)".
            this.setTitle(this.getString(ResourceIds2.roomMembers) + "(" + chatRoom.getUsercnt() + ")");
        }
    }

    public static final class Companion
    {
        private Companion() {
        }

        public static void start(final Context context, final Long chatId) {
            final Intent intent = new Intent(context, ChatRoomDetailActivity.class);
            intent.putExtra("chatId", chatId);
            context.startActivity(intent);
        }
    }
}
