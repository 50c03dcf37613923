/*
 * Screen for changing the pay password given the old one. onCreate wires the modify button and
 * adds the activity as a TextWatcher on the old, new and confirm fields, so each edit recalculates
 * the button state. modifyPayPassWD checks lengths and the confirmation match, passes both
 * passwords through PasswordHasher.encrypt and calls ChatDataSource.changePayPassword. On ret 0 it
 * marks the cached user as having a pay password and finishes; otherwise it toasts the server's
 * message.
 */
package com.solrenor.im.hongbao;

import app.core.ChatDataSource;

import res.Layouts;
import res.Strings;
import res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.solrenor.im.view.CommButton;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.PasswordHasher;
import util.ToastUtils2;

import rx.Observable;
import rx.Observer;

public final class PayMdyPwdActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that delegates to Companion.start, so callers can skip the Companion
     * reference.
     */
    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, PayMdyPwdActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_modifi_pay_pass_layout);

        ((CommButton) findViewById(ViewIds.modifyButton)).setOnClickListener(view -> modifyPayPassWD());
        // Runs before the watchers are added, so the initial state is computed once directly
        // rather than through afterTextChanged.
        checkButton();

        ((EditText) findViewById(ViewIds.oldPasswordEdit)).addTextChangedListener(this);
        ((EditText) findViewById(ViewIds.newPasswordEdit)).addTextChangedListener(this);
        ((EditText) findViewById(ViewIds.confirmPasswordEdit)).addTextChangedListener(this);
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

    /**
     * Enabled only when the old and new passwords and the account TextView text are all non-empty;
     * the confirm field is not checked here and is validated in modifyPayPassWD instead.
     */
    private void checkButton() {

        String oldPass = ((EditText) findViewById(ViewIds.oldPasswordEdit)).getText().toString();
        String newPass = ((EditText) findViewById(ViewIds.newPasswordEdit)).getText().toString();
        String account = ((TextView) findViewById(ViewIds.accountText)).getText().toString();
        ((CommButton) findViewById(ViewIds.modifyButton))
                .setEnable((!oldPass.isEmpty()) && (!newPass.isEmpty()) && (!account.isEmpty()));
    }

    /**
     * An empty old or new password returns silently, before the length rule is applied.
     */
    private void modifyPayPassWD() {
        String oldPass = ((EditText) findViewById(ViewIds.oldPasswordEdit)).getText().toString();
        if (oldPass.isEmpty()) {
            return;
        }
        String newPass = ((EditText) findViewById(ViewIds.newPasswordEdit)).getText().toString();
        if (newPass.isEmpty()) {
            return;
        }
        String comfirmNewPass = ((EditText) findViewById(ViewIds.confirmPasswordEdit)).getText().toString();

        // Pay passwords are exactly six characters long
        if (oldPass.length() == 6 && newPass.length() == 6 && comfirmNewPass.length() == 6) {
            // Example: old 123456, new 654321 and confirm 654320 pass the length check but fail
            // equals and show pwd_ne; a five-character entry in any field goes to the pay_legal
            // toast instead.
            if (!newPass.equals(comfirmNewPass)) {
                ToastUtils2.showToast(Strings.pwd_ne);
            } else {
                // Only the encrypt outputs of both passwords are handed to changePayPassword.
                String old_pass_md5 = PasswordHasher.encrypt(oldPass);
                String new_pass_md5 = PasswordHasher.encrypt(newPass);
                Observable<HttpData<Integer>> baseStatusHttpObservable =
                        ChatDataSource.getInstance().changePayPassword(old_pass_md5, new_pass_md5);
                // A null observable means no request is sent and no feedback is shown.
                if (baseStatusHttpObservable != null) {
                    baseStatusHttpObservable.subscribe(new Observer<HttpData<Integer>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils2.showToast(Strings.network_error);
                        }

                        @Override
                        public void onNext(HttpData<Integer> result) {
                            // A null result or any nonzero ret goes to the else branch; for a null
                            // result the toast is given null text.
                            if (result != null && result.getRet() == 0) {
                                ToastUtils2.showToast(Strings.modify_pwd_success);
                                // Sets the cached user's flag to true so later readers of UserData
                                // see a pay password as set; skipped when no user is cached.
                                UserInfo user = UserData.INSTANCE.getUser();
                                if (user != null) {
                                    user.setPay_pwd_flag(true);
                                }
                                finish();
                            } else {
                                ToastUtils2.showToast(result != null ? result.getMsg() : null);
                            }
                        }

                    });
                }
            }
        } else {
            // 请输入正确的旧密码/新密码
            ToastUtils2.showToast(Strings.pay_legal);
        }
    }
}
