/*
 * Shows the group announcement for editing and saves changes. The current text, the group id and a
 * notice version come from intent extras, and opening the screen marks that version of the notice
 * as read through ChatDataSource. The button is enabled only while the field is non-empty. A click
 * sends the text through setGroupAnnouncement, and a GroupNoticeModifyEvent from EventBus reports
 * the result: the screen closes on success and shows a failure toast otherwise. EventBus
 * registration spans onCreate to onDestroy.
 */
package com.solrenor.im.groupdetail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import com.solrenor.im.view.CommButton;
import com.solrenor.lib.event.GroupNoticeModifyEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.res2.ResourceIds2;

// 修改群公告
public final class GNoticeMdyActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
    public static final GNoticeMdyActivity.Companion Companion = new GNoticeMdyActivity.Companion((DefaultConstructorMarker)null);
    private final Lazy notice$delegate;
    private final Lazy groupId$delegate;
    /**
     * Holds the notice version passed by the caller. It is used only to mark the notice read in
     * onCreate.
     */
    private final Lazy notifyVersion$delegate;

    private final String getNotice() {
        return (String)this.notice$delegate.getValue();
    }

    private final long getGroupId() {
        return (Long)this.groupId$delegate.getValue();
    }

    private final int getNotifyVersion() {
        return (Integer)this.notifyVersion$delegate.getValue();
    }

    /**
     * Sends the field text as the new announcement unless it is empty. The text is not compared
     * with the original, so an unchanged notice is still sent.
     */
    private final void modifyGroupNotify() {
        String groupMute = ((EditText)this.findViewById(ResourceIds.editText)).getText().toString();
        boolean isClean = groupMute.length() == 0;
        if (!isClean) {
            ChatDataSource.getInstance().setGroupAnnouncement(this.getGroupId(), groupMute);
        }

    }

    /**
     * Evaluated at startup and on every edit. The button is enabled for any non-empty text.
     */
    private final void checkButton() {
        String name = ((EditText)this.findViewById(ResourceIds.editText)).getText().toString();
        boolean enable = name.length() > 0;
        ((CommButton)this.findViewById(ResourceIds.commButton)).setEnable(enable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResIdsPrimary.activityGroupNoticeModify);
        ((EditText)this.findViewById(ResourceIds.editText)).setText((CharSequence)this.getNotice());
        ((EditText)this.findViewById(ResourceIds.editText)).addTextChangedListener((TextWatcher)this);
        // Runs on every open, before any edit, with the version from the intent. That version is 0
        // when the intent carries no notifyVersion extra.
        ChatDataSource.getInstance().markGroupNoticeRead(this.getGroupId(), this.getNotifyVersion());
        EventBus.getDefault().register(this);
        ((CommButton)this.findViewById(ResourceIds.commButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                GNoticeMdyActivity.this.modifyGroupNotify();
            }
        });
        // Sets the first button state, since setText ran before the watcher was attached.
        this.checkButton();
    }

    /**
     * Because the subscription is sticky, a GroupNoticeModifyEvent posted earlier is delivered
     * right after register in onCreate. A true result toasts success and finishes. A false result
     * toasts failure and leaves the text in place for another try.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEventNoticeModifyList(GroupNoticeModifyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.result) {
            ToastUtils2.show(ResourceIds2.groupNoticeModifySuccess);
            this.finish();
        } else {
            ToastUtils2.show(ResourceIds2.groupNoticeModifyFailed);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only afterTextChanged is used. These are empty implementations required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.checkButton();
    }

    public GNoticeMdyActivity() {
        // Each extra is read lazily on first use in onCreate, after the intent has been attached.
        // Absent extras give null, 0 and 0.
        this.notice$delegate = LazyKt.lazy((Function0)(new Function0() {
            public final String invoke() {
                String stringExtra = GNoticeMdyActivity.this.getIntent().getStringExtra("notice");
                return stringExtra;
            }
        }));
        this.groupId$delegate = LazyKt.lazy((Function0)(new Function0<Long>() {
            public final Long invoke() {
                long longExtra = GNoticeMdyActivity.this.getIntent().getLongExtra("groupId", 0L);
                return longExtra;
            }
        }));
        this.notifyVersion$delegate = LazyKt.lazy((Function0)(new Function0<Integer>() {
            public final Integer invoke() {
                int intExtra = GNoticeMdyActivity.this.getIntent().getIntExtra("notifyVersion", 0);
                return intExtra;
            }
        }));
    }

    public static final class Companion {
        /**
         * The three keys must match the keys the lazy delegates read back.
         */
        public final void start(Context context, String notice, Long groupId, Integer notifyVersion) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GNoticeMdyActivity.class);
            intent.putExtra("notice", notice);
            intent.putExtra("groupId", groupId);
            intent.putExtra("notifyVersion", notifyVersion);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
