/*
 * Edits one of two group limit settings, chosen by the flag extra: 1 for the info limit, 2 for the
 * look limit. A stored limit of 1, 2 or 3 becomes selectIndex 0, 1 or 2, which checks one of three
 * rows: admin, host and admin, or all. Tapping a row moves the check, and the title-bar check
 * sends selectIndex + 1 to the matching setter. The screen closes once a LimitsGroupEvent with
 * result 1 arrives.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.solrenor.lib.entity.Group;
import com.solrenor.lib.event.LimitsGroupEvent;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.Dimens;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

public final class GroupMdyLimitActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * A missing flag defaults to 1, the info limit.
     */
    private final Lazy flag$delegate = LazyKt.lazy(() -> {
        return getIntent().getIntExtra("flag", 1);
    });
    private final Lazy groupId$delegate = LazyKt.lazy(() -> {
        return getIntent().getLongExtra("groupId", 0L);
    });

    /**
     * Zero-based index of the checked row, shared by the row click handlers, selectItem and
     * setGroupLimit.
     */
    private int selectIndex;

    private final int getFlag() {
        return ((Number) flag$delegate.getValue()).intValue();
    }

    private final long getGroupId() {
        return ((Number) groupId$delegate.getValue()).longValue();
    }

    /**
     * Stores the index, then gives the matching row the check icon and every other row the uncheck
     * icon. An index outside the list is still stored but leaves every row unchecked.
     */
    private void selectItem(List<? extends ListItem> list, int index) {
        selectIndex = index;
        int i = 0;
        for (ListItem item : list) {
            item.setStartImageResource(index == i ? Drawables.iconCheck : Drawables.iconUncheck);
            i++;
        }
    }

    private void setGroupLimit() {
        int flag = getFlag();
        // Example: with the all row checked, selectIndex is 2, so 3 is sent. A flag other than 1
        // or 2 sends nothing, so no result event arrives and the screen stays open.
        if (flag == 1) {
            ChatDataSource.getInstance().setGroupInfoLimit(getGroupId(), selectIndex+1);
        } else if (flag == 2) {
            ChatDataSource.getInstance().setGroupLookLimit(getGroupId(), selectIndex+1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityGroupMdyLimit);

        // With a flag other than 1 or 2, selectIndex stays 0 and the first row starts checked.
        Group group = ChatDataSource.getInstance().getGroup(getGroupId());
        if (getFlag() == 1) {
            selectIndex = group.getInfo_limits()-1;
        } else if (getFlag() == 2) {
            selectIndex = group.getLook_limits()-1;
        }

        List<ListItem> items = new ArrayList();
        // Each row's position in this list is its selectIndex, so the order must stay aligned with
        // the stored limit values minus one.
        items.add((ListItem) findViewById(Ids.limitAdmin));
        items.add((ListItem) findViewById(Ids.limitHostAndAdmin));
        items.add((ListItem) findViewById(Ids.limitAll));
        selectItem(items, selectIndex);

        getTitleBar().addIconMenu(Drawables.iconCheck, view -> {
            setGroupLimit();
        });
        int index = 0;
        for (ListItem item : items) {
            // Each row's icon view is resized to the iconSize dimension for both width and height.
            ViewGroup.LayoutParams params = item.getIconView().getLayoutParams();
            params.width = FunctionKt.getDimen(Dimens.iconSize);
            params.height = FunctionKt.getDimen(Dimens.iconSize);
            item.getIconView().setLayoutParams(params);

            // The index is copied into an effectively final local so each lambda keeps its own row
            // index.
            int finalIndex = index;
            item.setOnClickListener(view -> selectItem(items, finalIndex));
            index ++;
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLimitGroupEvent(LimitsGroupEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Every LimitsGroupEvent is handled here. Result 1 closes the screen; anything else shows
        // the failure toast and keeps the current selection for another try.
        if (event.result == 1) {
            ToastUtils2.showToast(Strings.limitSetSuccess);
            finish();
        } else {
            ToastUtils2.showToast(Strings.limitSetFail);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context, Integer flag, Long groupId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GroupMdyLimitActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }
    }
}
