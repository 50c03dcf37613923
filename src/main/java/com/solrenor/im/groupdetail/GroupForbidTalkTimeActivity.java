/*
 * Lets the user pick a start and an end time of day for a group's talk ban and sends them to
 * ChatDataSource. The check icon turns both TimePickers into minutes since midnight and calls
 * setGroupForbidTime. The screen stays open until a ForBidSetEvent arrives; result 1 shows a
 * success toast and closes it, and any other result shows a failure toast.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TimePicker;

import com.solrenor.lib.event.ForBidSetEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

public final class GroupForbidTalkTimeActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    private final Lazy groupId$delegate = LazyKt.lazy(() -> {
        return getIntent().getLongExtra("groupId",0);
    });

    private final long getGroupId() {
        return ((Number) groupId$delegate.getValue()).longValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityGroupForbidTalkTime);
        getTitleBar().addIconMenu(Drawables.iconCheck, view -> {
            setForbidTime();
        });
        // Registration lets the result event reach onEventForbidSet; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventForbidSet(ForBidSetEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Every ForBidSetEvent is handled here. Only result 1 counts as success; any other value
        // keeps the screen open for another try.
        if (event.result == 1) {
            ToastUtils2.showToast(Strings.forbidSetSuccess);
            finish();
        } else {
            ToastUtils2.showToast(Strings.forbidSetFail);
        }
    }

    private void setForbidTime() {
        TimePicker minTime = (TimePicker) findViewById(Ids.minTime);
        TimePicker maxTime = (TimePicker) findViewById(Ids.maxTime);
        // 起止时间换算为当天的分钟数
        int startTime;
        // getHour and getMinute exist only from API 23. Older releases use the boxed
        // getCurrentHour and getCurrentMinute for the same values.
        if (Build.VERSION.SDK_INT >= 23) {
            // Example: 08:30 gives 8*60+30 = 510, so values range from 0 to 1439.
            startTime = (minTime.getHour() * 60) + minTime.getMinute();
        } else {
            startTime = (minTime.getCurrentHour().intValue() * 60) + minTime.getCurrentMinute().intValue();
        }
        int endTime;
        if (Build.VERSION.SDK_INT >= 23) {
            endTime = (maxTime.getHour() * 60) + maxTime.getMinute();
        } else {
            endTime = (maxTime.getCurrentHour().intValue() * 60) + maxTime.getCurrentMinute().intValue();
        }
        // No ordering between start and end is enforced here, so a pair like 1320 to 480 is passed
        // through as is.
        ChatDataSource.getInstance().setGroupForbidTime(getGroupId(), startTime, endTime, true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context, Long groupId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GroupForbidTalkTimeActivity.class);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }
    }
}
