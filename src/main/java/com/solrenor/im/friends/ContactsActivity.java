/*
 * Shows the friend list in a RecyclerView and deletes a friend after the user confirms. Friend
 * data arrives through a sticky FriendListEvent on the main thread, which fills the inner adapter
 * and hides loading; conversation LiveData changes only refresh the empty-state wrapper. A long
 * press stores the row's user id in deleteUserId and opens the ask dialog, whose positive answer
 * shows loading and asks ChatDataSource to delete that id. The EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.solrenor.im.friends;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.IMApp;
import com.velvera.live.common.AskDialog;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public final class ContactsActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher, AskDialog.Callback {
    /**
     * Holds start, the entry point other screens use to open this activity.
     */
    public static final Companion Companion = new Companion(null);
    private final Lazy recyclerView$delegate;
    /**
     * Built on first getAdapter call; the wrapper adds the empty tip around the inner
     * ContactsAdapter.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(ContactsActivity$adapter$2.INSTANCE);
    /**
     * Friend chosen by the most recent long press; stays 0 until a row is long-pressed and is read
     * by onPositive.
     */
    private int deleteUserId;

    public ContactsActivity() {
        super();
        // Resolves the view on first use, which is in onCreate after setContentView, because
        // during construction no layout exists yet.
        final class _recyclerView$2 extends Lambda<RecyclerView> implements Function0<RecyclerView> {
            public _recyclerView$2() {
                super(0);
            }

            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) ContactsActivity.this.findViewById(ResourceIds.recyclerView);
            }
        }
        this.recyclerView$delegate = LazyKt.lazy(new _recyclerView$2());
    }

    private final ContactsActivity$adapter$2$1 getAdapter() {
        return (ContactsActivity$adapter$2$1) this.adapter$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.activity_contacts);
        getRecyclerView().setAdapter(getAdapter());
        // A long press on a row opens the delete confirmation for that row's friend.
        getAdapter().getAdapter().setOnItemLongClickListener((view, position) -> onCreate$lambda_1(this, view, position));
        // Registered after the adapter is attached, so a sticky FriendListEvent delivered right at
        // registration already has an adapter to fill.
        EventBus.getDefault().register(this);
        // The emitted list is ignored; the callback only tells the wrapper to re-check its data.
        IMApp.INSTANCE.getConversation().observe(this, list -> onCreate$lambda_2(this, list));
    }

    // Remembers the tapped friend and asks before deleting them
    private static final void onCreate$lambda_1(ContactsActivity contactsActivity, View view, int position) {
        // getData may be null, and getOrNull returns null for a position outside the list, so a
        // stale position does nothing.
        List<User> data = contactsActivity.getAdapter().getAdapter().getData();
        if (data != null) {
            User user = CollectionsKt.getOrNull(data, position);
            if (user != null) {
                // The user's long id is narrowed to int because deleteFriend is called with this
                // int field.
                contactsActivity.deleteUserId = (int) user.getId();
                // The activity is both the dialog's host context and its Callback, so the answer
                // comes back to onPositive or onNegative.
                AskDialog.Companion.askDeleteFriend(contactsActivity, contactsActivity);
            }
        }
    }

    private static final void onCreate$lambda_2(ContactsActivity contactsActivity, List list) {
        // Only the wrapper is notified, so its empty tip follows the current data.
        contactsActivity.getAdapter().onDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the last friend list posted before this activity registered is still delivered
     * once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventFriendsList(FriendListEvent friendListEvent) {
        getAdapter().getAdapter().setFriends(friendListEvent.friendList);
        hideLoading();
    }

    /**
     * Cancelling leaves deleteUserId as is; the next long press overwrites it.
     */
    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        // onEventFriendsList is where this class calls hideLoading, so the indicator stays up
        // until a friend list event is handled.
        showLoading();
        ChatDataSource.getInstance().deleteFriend(this.deleteUserId);
    }

    /**
     * The three TextWatcher callbacks are empty, so text changes have no effect on this screen.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context is ignored rather than starting the activity.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, ContactsActivity.class));
            }
        }
    }
}
