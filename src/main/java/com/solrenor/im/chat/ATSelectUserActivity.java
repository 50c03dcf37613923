/*
 * Lets a group member pick someone to mention and hands the choice back to the caller through
 * setResult. Members come first from the local cache for the group id in the intent. A network
 * request then sends a MemberListEvent whose list replaces them, and both paths drop the current
 * user. friendList keeps the full unfiltered set, and the search box filters it by nickname into
 * the adapter. Group hosts and admins also see an option that returns with atAll set to 1.
 */
package com.solrenor.im.chat;

import app.core.ChatDataSource;
import app.message.MessageUtils;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.view.SearchView;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.MemberListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public final class ATSelectUserActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * This value is also used as the result code in sendMemberCards, so callers must check the
     * result code against 998.
     */
    public static final int REQUEST_CODE_AT = 998;
    private final Lazy adapter;
    private final Lazy groupId;
    private List<User> friendList;

    public ATSelectUserActivity() {
        super();
        // A missing extra yields group id 0.
        this.groupId = LazyKt.lazy(() -> getIntent().getLongExtra("groupId", 0L));
        this.adapter = LazyKt.lazy(() -> new ATSelectUserAdapter());
        this.friendList = new ArrayList();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static void start(AppCompatActivity context, int requestCode, long groupId) {
            Intent intent = new Intent(context, ATSelectUserActivity.class);
            intent.putExtra("groupId", groupId);
            context.startActivityForResult(intent, requestCode);
        }
    }

    private final ATSelectUserAdapter getAdapter() {
        return (ATSelectUserAdapter) this.adapter.getValue();
    }

    private final long getGroupId() {
        return ((Number) this.groupId.getValue()).longValue();
    }

    private final void search(String kw) {
        ATSelectUserAdapter userAdapter;
        List<User> list;
        // An empty keyword restores the full list, and the adapter then holds the friendList
        // object itself.
        if (kw.length() == 0) {
            userAdapter = getAdapter();
            list = this.friendList;
        } else {
            List<User> filtered = new ArrayList<>();
            for (User user : this.friendList) {
                String nickName = user.getNickName();
                // The match is a case-sensitive substring test: "An" matches "Anna" but not
                // "anna".
                if (StringsKt.contains(nickName, kw, false)) {
                    filtered.add(user);
                }
            }
            userAdapter = getAdapter();
            list = filtered;
        }
        userAdapter.setData(list);
    }

    private final void sendMemberCards(User user, int atAll) {
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("atAll", atAll);
        // The user id is narrowed to int, and the caller must read "uid" back with getInt.
        bundle.putInt("uid", (int) user.getId());
        it.putExtras(bundle);
        setResult(REQUEST_CODE_AT, it);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIdsPrimary.activityAtSelectUser);
        ((RecyclerView) findViewById(ResourceIds.memberRecyclerView)).setAdapter(getAdapter());
        getAdapter().setOnItemClickListener((view, position) -> {
            List<User> data = getAdapter().getData();
            if (data != null) {
                User user = CollectionsKt.getOrNull(data, position);
                if (user != null) {
                    sendMemberCards(user, 0);
                }
            }
        });
        // The cached member list shows at once, before the network reply arrives.
        List<User> list = ChatDataSource.getInstance().getGroupMembers(getGroupId());
        if (list != null) {
            // Everyone except the current user can be mentioned
            List<User> others = new ArrayList<>();
            for (User user : list) {
                if (UserData.INSTANCE.getUid() != user.getId()) {
                    others.add(user);
                }
            }
            getAdapter().setData(others);
            // friendList starts empty here, so after this call it equals others.
            this.friendList.addAll(others);
        }
        // The group id is narrowed to int in the same way as in the event check, so the two values
        // stay comparable.
        MessageUtils.requestGroupMembers((int) getGroupId());
        EventBus.getDefault().register(this);
        Group group = ChatDataSource.getInstance().getGroup(getGroupId());
        if (UserData.INSTANCE.isHost(group) || UserData.INSTANCE.isAdmin(group)) {
            LinearLayout linearLayout = (LinearLayout) findViewById(ResourceIds.atAllLayout);
            FunctionKt.visible(linearLayout);
        } else {
            LinearLayout linearLayout2 = (LinearLayout) findViewById(ResourceIds.atAllLayout);
            FunctionKt.gone(linearLayout2);
        }
        ((LinearLayout) findViewById(ResourceIds.atAllLayout)).setOnClickListener(view -> sendMemberCards(new User(), 1));
        ((SearchView) findViewById(ResourceIds.searchView)).setOnSearchListener(kw -> search(kw));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGroupUserListEvent(MemberListEvent event) {
        // Events for other groups are ignored.
        if (event.groupId == ((int) getGroupId())) {
            List<User> filtered = new ArrayList<>();
            for (Object element : event.userList) {
                User user = (User) element;
                if (UserData.INSTANCE.getUid() != user.getId()) {
                    filtered.add(user);
                }
            }
            this.friendList.clear();
            this.friendList.addAll(filtered);
            // friendList is cleared and refilled in place, so the adapter receives the same object
            // that search later filters.
            getAdapter().setData(this.friendList);
        }
    }
}
