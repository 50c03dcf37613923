/*
 * Group list screen: a RecyclerView bound to a lazily built GroupAdapter and filled from IMApp's
 * groups LiveData. onCreate sets the layout first so the lazy recycler lookup finds the view, then
 * attaches observers and asks ChatDataSource to load groups. Conversation changes only refresh the
 * adapter without new data. Other code opens the screen through the static start, which forwards
 * to Companion.
 */
package com.solrenor.im.friends;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.IMApp;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public final class GroupActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion(null);
    private final Lazy recyclerView$delegate;
    private final Lazy adapter$delegate = LazyKt.lazy(GroupActivity$adapter$2.INSTANCE);

    public GroupActivity() {
        super();
        // Deferred until first use in onCreate, after setContentView has created the view.
        final class _recyclerView$2 extends Lambda<RecyclerView> implements Function0<RecyclerView> {
            public _recyclerView$2() {
                super(0);
            }

            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) GroupActivity.this.findViewById(ResourceIds.recyclerView);
            }
        }
        this.recyclerView$delegate = LazyKt.lazy(new _recyclerView$2());
    }

    private final GroupAdapter getAdapter() {
        return (GroupAdapter) this.adapter$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.activity_group);
        getRecyclerView().setAdapter(getAdapter());
        // The emitted list is ignored; only a refresh of the adapter is triggered.
        IMApp.INSTANCE.getConversation().observe(this, list -> onCreate$lambda_0(this, list));
        IMApp.INSTANCE.getGroups().observe(this, list -> onCreate$lambda_1(this, list));
        // Requested after both observers are attached, so the loaded groups reach the adapter
        // through the groups LiveData.
        ChatDataSource.getInstance().loadGroups();
    }

    private static final void onCreate$lambda_0(GroupActivity groupActivity, List list) {
        groupActivity.getAdapter().onDataChanged();
    }

    private static final void onCreate$lambda_1(GroupActivity groupActivity, List list) {
        // Group data goes into the inner adapter, not the outer GroupAdapter.
        GroupAdapter.Adapter adapter = groupActivity.getAdapter().getAdapter();
        adapter.setData(list);
    }

    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            // A null context is ignored.
            if (context != null) {
                context.startActivity(new Intent(context, GroupActivity.class));
            }
        }
    }
}
