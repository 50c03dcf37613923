/*
 * Shows the list of blocked users. onCreate binds the adapter to the recycler view, registers on
 * the event bus, and then asks the chat data source for the list. The list arrives as a sticky
 * BlackListEvent on the main thread, which fills the adapter and the count text. Because the
 * subscription is sticky, the last list posted before registration is also delivered at once.
 * Tapping a row opens that user's member detail screen.
 */
package com.solrenor.im.black;

import app.core.ChatDataSource;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.BlackListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public final class BlackListActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion(null);
    private final Lazy adapter;
    private final Lazy recyclerView;

    public BlackListActivity() {
        super();
        this.adapter = LazyKt.lazy(() -> new BlackListAdapter());
        // The lookup is lazy, so findViewById first runs inside onCreate, after setContentView has
        // inflated the layout; an eager lookup in the constructor would find no view.
        this.recyclerView = LazyKt.lazy(() -> (RecyclerView) findViewById(ResourceIds.blackListRecyclerView));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            // A null context is silently ignored, and nothing is started.
            if (context != null) {
                context.startActivity(new Intent(context, BlackListActivity.class));
            }
        }
    }

    private final BlackListAdapter getAdapter() {
        return (BlackListAdapter) this.adapter.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIdsPrimary.activityBlackList);
        getRecyclerView().setAdapter(getAdapter());
        getAdapter().setOnItemClickListener((view, position) -> {
            List<User> data = getAdapter().getData();
            if (data != null) {
                // getOrNull returns null for a position outside the current list, so a tap on a
                // stale position after the data was replaced does nothing.
                User user = CollectionsKt.getOrNull(data, position);
                if (user != null) {
                    MemberDetailActivity.Companion.start(view.getContext(), user.getId(), 0L, "");
                }
            }
        });
        EventBus.getDefault().register(this);
        ChatDataSource.getInstance().requestBlackList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEventBlackList(BlackListEvent event) {
        // The count label shows the size of the same list just given to the adapter, so a list of
        // 3 users reads as a count of 3.
        getAdapter().setData(event.blackList);
        ((TextView) findViewById(ResourceIds.blackCountText)).setText(getString(ResourceIds2.blackListCount, new Object[]{String.valueOf(event.blackList.size())}));
    }
}
