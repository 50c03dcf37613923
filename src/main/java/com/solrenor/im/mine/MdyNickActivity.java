/*
 * Edits the nickname. The field is prefilled from the cached user, and the activity watches its
 * own text so the confirm button is enabled only while the field is non-empty. Confirm runs
 * setName, which closes on unchanged input, rejects anything that is not all CJK ideographs, and
 * otherwise calls ChatDataSource.setNickName. The result comes back as a UserChangeEvent through
 * EventBus, registered in onCreate and unregistered in onDestroy, and it decides whether the
 * screen closes.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.core.ChatDataSource;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import com.solrenor.im.view.CommButton;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.UserChangeEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MdyNickActivity
        extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    public static final Companion Companion = new Companion(null);


    /**
     * The pattern is anchored and uses +, so it needs at least one character and every character
     * must be in the CJK Unified Ideographs block: "张三" matches, while "张3", "Tom" and the empty
     * string do not.
     */
    private final boolean isChinese(String name) {

        return new Regex("^[\\p{InCJK Unified Ideographs}]+$").matches(name);
    }

    private final void setName() {
        String name = ((EditText) findViewById(ResourceIds.etNickName)).getText()
                .toString();
        UserInfo user;
        // Empty input does nothing; checkButton keeps the confirm button disabled in that state
        // anyway.
        if (name == null || name.isEmpty()) {


        } else if (Intrinsics.areEqual(name, (user = UserData.INSTANCE.getUser()) != null
                ? user.getNickname() : null)) {
            // The unchanged check comes before the format check, so a stored nickname that is not
            // all ideographs can still be confirmed and simply closes the screen.
            finish();
        } else if (!isChinese(name)) {
            ToastUtils2.showToast(getString(ResourceIds2.nickFormatInvalid));
        } else {
            // The nickname is sent through setNickName. Success or failure arrives as a
            // UserChangeEvent.
            ChatDataSource.getInstance()
                    .setNickName(name);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        checkButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void onCreate(
            Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.layoutMdyNick);
        UserInfo user = UserData.INSTANCE.getUser();
        ((EditText) findViewById(ResourceIds.etNickName)).setText(user != null ? user.getNickname() : null);
        EventBus.getDefault()
                .register(this);

        ((CommButton) findViewById(ResourceIds.btnConfirm)).setOnClickListener(v -> setName());
        ((EditText) findViewById(ResourceIds.etNickName)).addTextChangedListener(this);
        // The prefill ran before this activity was added as a text listener, so no callback fired
        // for it; this call sets the button's initial state from the prefilled text.
        checkButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    private final void checkButton() {
        ((CommButton) findViewById(ResourceIds.btnConfirm)).setEnable(
                ((EditText) findViewById(ResourceIds.etNickName)).getText()
                        .length() > 0);
    }

    /**
     * A non-null userInfo means the change succeeded and closes the screen; a null one keeps the
     * screen open with a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserChangeEvent(UserChangeEvent data) {

        if (data.userInfo != null) {
            ToastUtils2.showToast(ResourceIds2.nickChanged);
            finish();
        } else {
            ToastUtils2.showToast(ResourceIds2.nickChangeFailed);
        }
    }

    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, MdyNickActivity.class));
            }
        }
    }


}
