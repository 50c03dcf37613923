/*
 * Lets the user set their own nickname within a group. The current nickname and the group id come
 * from intent extras, and the nickname is prefilled. The button is enabled only while the field is
 * non-empty. A click sends the text through ChatDataSource.setMyGroupNickname, and a
 * GroupNickNameEvent from EventBus then shows a toast and closes the screen. Registration happens
 * in onCreate and is removed in onDestroy.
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
import com.solrenor.lib.event.GroupNickNameEvent;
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

/**
 * 我的昵称
 */
public final class GGroupMyNameActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
    public static final GGroupMyNameActivity.Companion Companion = new GGroupMyNameActivity.Companion((DefaultConstructorMarker)null);
    private final Lazy name$delegate;
    private final Lazy groupId$delegate;

    private final String getName() {
        return (String)this.name$delegate.getValue();
    }

    private final long getGroupId() {
        return (Long)this.groupId$delegate.getValue();
    }

    /**
     * The text is not compared with the starting nickname, so submitting the same text still sends
     * a request. Only an empty field is skipped.
     */
    private final void modifyGroupMyName() {
        String name = ((EditText)this.findViewById(ResourceIds.editText)).getText().toString();
        boolean isClean = name.length() == 0;
        if (!isClean) {
            ChatDataSource.getInstance().setMyGroupNickname(this.getGroupId(), name);
        }

    }

    /**
     * Runs at startup and after every edit, and enables the button for any non-empty text.
     */
    private final void checkButton() {
        String name = ((EditText)this.findViewById(ResourceIds.editText)).getText().toString();
        boolean enable = name.length() > 0;
        ((CommButton)this.findViewById(ResourceIds.commButton)).setEnable(enable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResIdsPrimary.activityGroupMyName);
        ((EditText)this.findViewById(ResourceIds.editText)).setText((CharSequence)this.getName());
        ((EditText)this.findViewById(ResourceIds.editText)).addTextChangedListener((TextWatcher)this);
        EventBus.getDefault().register(this);
        ((CommButton)this.findViewById(ResourceIds.commButton)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                GGroupMyNameActivity.this.modifyGroupMyName();
            }
        });
        // Needed because the watcher was attached after setText, so the prefilled text triggered
        // no callback.
        this.checkButton();
    }

    /**
     * Sticky delivery means a GroupNickNameEvent posted before this screen registered is handed
     * over as soon as register runs in onCreate. The handler checks no result field: any delivery
     * shows the modified toast and finishes.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEventNickNameList(GroupNickNameEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ToastUtils2.show(ResourceIds2.groupNickNameModified);
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Required by TextWatcher. Only afterTextChanged is used.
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

    public GGroupMyNameActivity() {
        // Extras are read on first access in onCreate, when the intent is available. Missing
        // values give a null name and group id 0.
        this.name$delegate = LazyKt.lazy((Function0)(new Function0() {
            public final String invoke() {
                String stringExtra = GGroupMyNameActivity.this.getIntent().getStringExtra("name");
                return stringExtra;
            }
        }));
        this.groupId$delegate = LazyKt.lazy((Function0)(new Function0<Long>() {
            public final Long invoke() {
                long longExtra = GGroupMyNameActivity.this.getIntent().getLongExtra("groupId", 0L);
                return longExtra;
            }
        }));
    }

    public static final class Companion {
        /**
         * The keys "name" and "groupId" must match the ones the delegates read.
         */
        public final void start(Context context, String name, Long groupId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GGroupMyNameActivity.class);
            intent.putExtra("name", name);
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
