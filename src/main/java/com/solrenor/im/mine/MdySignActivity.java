/*
 * Edits the user's signature with the same flow as the nickname screen but with no format rule.
 * The field is prefilled from the cached user, the confirm button is enabled only while the field
 * has text, and confirm runs setSign. setSign closes on unchanged input and otherwise calls
 * ChatDataSource.setSignature. The outcome arrives as a UserChangeEvent via EventBus, registered
 * in onCreate and unregistered in onDestroy.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MdySignActivity
        extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    public static final Companion Companion = new Companion(null);


    private final void setSign() {
        String signStr = ((EditText) findViewById(ResourceIds.etSign)).getText()
                .toString();
        UserInfo user;
        // Empty input is ignored silently; checkButton keeps the confirm button disabled while the
        // field is empty.
        if (signStr == null || signStr.isEmpty()) {


        } else if (Intrinsics.areEqual(signStr, (user = UserData.INSTANCE.getUser()) != null
                ? user.getSign() : null)) {
            // Text equal to the cached signature closes the screen without a request. With no
            // cached user the comparison is against null, so any non-empty text is sent.
            finish();
        } else {
            // The signature is sent through setSignature. The result comes back as a
            // UserChangeEvent.
            ChatDataSource.getInstance()
                    .setSignature(signStr);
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
        setContentView(ResIdsPrimary.layoutMdySign);
        UserInfo user = UserData.INSTANCE.getUser();
        ((EditText) findViewById(ResourceIds.etSign)).setText(user != null ? user.getSign() : null);
        EventBus.getDefault()
                .register(this);

        ((CommButton) findViewById(ResourceIds.btnConfirm)).setOnClickListener(v -> setSign());
        ((EditText) findViewById(ResourceIds.etSign)).addTextChangedListener(this);
        // No text callback fired for the prefill, which ran before the listener was added, so the
        // initial enabled state is set here.
        checkButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * The button is enabled for any non-empty text, including text made only of spaces, which
     * setSign then sends as it is.
     */
    private final void checkButton() {
        ((CommButton) findViewById(ResourceIds.btnConfirm)).setEnable(
                ((EditText) findViewById(ResourceIds.etSign)).getText()
                        .length() > 0);
    }

    /**
     * Any UserChangeEvent received while registered is taken as this request's answer. A non-null
     * userInfo shows a success toast and closes the screen, and a null one shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserChangeEvent(UserChangeEvent data) {
        if (data.userInfo != null) {
            ToastUtils2.showToast(ResourceIds2.signChanged);
            finish();
        } else {
            ToastUtils2.showToast(ResourceIds2.signChangeFailed);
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
                context.startActivity(new Intent(context, MdySignActivity.class));
            }
        }
    }


}
