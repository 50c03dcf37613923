/*
 * Pages through every member of a chat room, whose id comes from the "chatId" extra and is
 * narrowed to int for ChatDataSource. curPage starts at 0; each load-more callback increments it
 * and requests that page with Limit entries. Each RoomMembersEvent reply is merged into dataList
 * by user id and pushed to the inner list adapter. The outer adapter handles only load-more, while
 * rows and item clicks live on the adapter returned by its getAdapter. search filters dataList by
 * nickname for display without changing it.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.RoomMembersEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 频道成员
 */
public final class ChatRoomMembersActivity extends BaseStatefulActivity<DefaultViewModel> {
    private final Lazy chatId$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            return ChatRoomMembersActivity.this.getIntent().getLongExtra("chatId", 0L);
        }
    });

    public static final ChatRoomMembersActivity.Companion Companion = new ChatRoomMembersActivity.Companion();
    /**
     * Zero-based page index, advanced only by the load-more listener and never reset.
     */
    private int curPage;
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<ChatRoomMembersAdapter>() {
        @Override
        public final ChatRoomMembersAdapter invoke() {
            return new ChatRoomMembersAdapter();
        }
    });
    /**
     * Page size sent with every request and compared against each reply to decide whether more
     * pages may exist. A change through setLimit affects the next request and the next full-page
     * check.
     */
    private int Limit = 50;
    /**
     * Every member received so far, in arrival order with no repeated id. It is the source for
     * both the shown list and search.
     */
    private List<User> dataList = new ArrayList<>();

    private final ChatRoomMembersAdapter getAdapter() {
        return (ChatRoomMembersAdapter)this.adapter$delegate.getValue();
    }

    private final long getChatId() {
        return ((Number)this.chatId$delegate.getValue()).longValue();
    }

    private final void loadData() {
        if (ChatDataSource.getInstance().getChatRoom((int)this.getChatId()) != null) {
            ChatDataSource.getInstance().requestChatRoomMembers((int)this.getChatId(), curPage, Limit);
        }
    }

    private final void search(final String s) {
        final List<User> result;
        // An empty or null query shows dataList itself rather than a copy.
        if (TextUtils.isEmpty(s)) {
            result = this.dataList;
        }
        else {
            // 按昵称筛选
            result = new ArrayList<>();
            for (final User user : this.dataList) {
                // Matching is case-sensitive, and members with a null nickname never match. For
                // example, the query "an" matches "Dana" but not "ANNA".
                if (user.getNickName() != null && StringsKt.contains(user.getNickName(), s, false)) {
                    result.add(user);
                }
            }
        }
        this.getAdapter().getAdapter().setData(result);
    }

    public final int getLimit() {
        return this.Limit;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResIdsPrimary.activityChatMembers);
        ((RecyclerView)this.findViewById(ResourceIds.rvMembers)).setAdapter(this.getAdapter());
        // The first request, for page 0, is sent right away.
        this.loadData();
        this.getAdapter().setLoadMoreListener(() -> {
            // The page is advanced before the request, so the first load-more asks for page 1.
            ++this.curPage;
            this.loadData();
        });
        this.getAdapter().getAdapter().setOnItemClickListener((view, n) -> {
            final List<User> data = this.getAdapter().getAdapter().getData();
            if (data != null) {
                // The position indexes the inner adapter's current list, which may be a search
                // result rather than dataList.
                final User user = data.get(n);
                if (user != null) {
                    final ChatMemberDetailActivity.Companion companion = ChatMemberDetailActivity.Companion;
                    final Context context = view.getContext();
                    companion.start(context, user.getId(), (int)this.getChatId());
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRoomUserListEvent(final RoomMembersEvent roomMembersEvent) {
        if (roomMembersEvent.userList != null) {
            // A null response leaves the list and the load-more state untouched; an empty one ends load-more.
            if (roomMembersEvent.userList.isEmpty()) {
                this.getAdapter().finishLoadMore(false);
            }
            else {
                // 返回满页时才可能还有下一页
                if (roomMembersEvent.userList.size() == Limit) {
                    this.getAdapter().finishLoadMore(true);
                }
                else {
                    this.getAdapter().finishLoadMore(false);
                }
                // 按id去重后追加
                for (final User user : roomMembersEvent.userList) {
                    // A member already present keeps its earlier entry. Only the first copy of an
                    // id is added, even when the same id appears twice in one reply.
                    User existing = null;
                    for (final User item : this.dataList) {
                        if (item.getId() == user.getId()) {
                            existing = item;
                            break;
                        }
                    }
                    if (existing == null) {
                        final List<User> dataList = this.dataList;
                        dataList.add(user);
                    }
                }
                // The adapter is handed dataList itself, so after every non-empty reply it shows
                // the merged list, replacing any search result on screen.
                this.getAdapter().getAdapter().setData(this.dataList);
            }
        }
    }

    public final void setLimit(final int limit) {
        this.Limit = limit;
    }

    public static final class Companion
    {
        private Companion() {
        }

        /**
         * Stores the id under "chatId", the key that chatId$delegate reads.
         */
        public final void chat(final Context context, final Long chatId) {
            final Intent intent = new Intent(context, ChatRoomMembersActivity.class);
            intent.putExtra("chatId", chatId);
            context.startActivity(intent);
        }
    }
}
