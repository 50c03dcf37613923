/*
 * Lets the user rename a group. The current name and the group id come from the launching intent,
 * and the name is prefilled in the text field. The button is enabled only while the field is
 * non-empty. A click sends the new name through ChatDataSource.renameGroup, and the outcome
 * arrives later as a GroupChangeInfoEvent on EventBus, which shows a toast and closes the screen
 * on success. The activity registers with EventBus in onCreate and unregisters in onDestroy, so
 * results are only received while it exists.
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

import com.blankj.utilcode.util.ToastUtils;
import com.solrenor.im.view.CommButton;
import com.solrenor.lib.event.GroupChangeInfoEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.res2.ResourceIds2;

/**
 * 要修改成什么群名称
 */
public final class GGroupMdyNameActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
    public static final GGroupMdyNameActivity.Companion Companion = new GGroupMdyNameActivity.Companion((DefaultConstructorMarker)null);
    private final Lazy groupName$delegate;
    private final Lazy groupId$delegate;

    private final String getGroupName() {
        return (String)this.groupName$delegate.getValue();
    }

    private final long getGroupId() {
        return (Long)this.groupId$delegate.getValue();
    }

    /**
     * Equality is checked before emptiness. An unchanged name closes the screen without a request,
     * and an empty name does nothing. For example, with "Team" prefilled, submitting "Team"
     * finishes, while "Team 2" calls renameGroup(groupId, "Team 2") and the screen waits for the
     * event.
     */
    private final void modifyGroupName() {
        String name = ((EditText)this.findViewById(ResourceIds.editText)).getText().toString();
        boolean isClean = name.length() == 0;
        if (Intrinsics.areEqual(name, this.getGroupName())) {
            this.finish();
        } else if (!isClean) {
            ChatDataSource.getInstance().renameGroup(this.getGroupId(), name);
        }

    }

    /**
     * Called once in onCreate and again after every edit. An empty field disables the button, and
     * any character enables it.
     */
    private final void checkButton() {
        String name = ((EditText)this.findViewById(ResourceIds.editText)).getText().toString();
        boolean enable = name.length() > 0;
        ((CommButton)this.findViewById(ResourceIds.commButton)).setEnable(enable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResIdsPrimary.activityGroupModifyName);
        ((EditText)this.findViewById(ResourceIds.editText)).setText((CharSequence)this.getGroupName());
        ((EditText)this.findViewById(ResourceIds.editText)).addTextChangedListener((TextWatcher)this);
        // Registration happens before the click listener exists, so any rename result can reach
        // this screen. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        ((CommButton)this.findViewById(ResourceIds.commButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                GGroupMdyNameActivity.this.modifyGroupName();
            }
        });
        // Sets the initial button state from the prefilled text. The watcher was attached after
        // setText ran, so that text triggered no callback.
        this.checkButton();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onChangeInfoMemberEvent(GroupChangeInfoEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A result of 1 counts as success. Any other value shows the failure toast and leaves the
        // screen open for another attempt.
        if (event.result == 1) {
            ToastUtils.showShort(ResourceIds2.groupNameModifySuccess);
            this.finish();
        } else {
            ToastUtils.showShort(ResourceIds2.groupNameModifyFailed);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only afterTextChanged does work. This method and onTextChanged are empty so the class
     * satisfies TextWatcher.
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

    public GGroupMdyNameActivity() {
        // Intent extras are read lazily, on first access in onCreate, because the intent is not
        // yet attached while the constructor runs. A missing groupName gives null, and a missing
        // groupId gives 0.
        this.groupName$delegate = LazyKt.lazy((Function0)(new Function0() {
            public final String invoke() {
                String stringExtra = GGroupMdyNameActivity.this.getIntent().getStringExtra("groupName");
                return stringExtra;
            }
        }));
        this.groupId$delegate = LazyKt.lazy((Function0)(new Function0<Long>() {
            public final Long invoke() {
                long longExtra = GGroupMdyNameActivity.this.getIntent().getLongExtra("groupId", 0L);
                return longExtra;
            }
        }));
    }

    public static final class Companion {
        /**
         * These extra keys must match the ones the lazy delegates read. Otherwise the screen opens
         * with no name and group id 0.
         */
        public final void start(Context context, String groupName, Long groupId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GGroupMdyNameActivity.class);
            intent.putExtra("groupName", groupName);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
