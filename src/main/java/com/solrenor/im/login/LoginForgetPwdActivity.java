/*
 * Screen for resetting the login password, with the same flow as the pay-password reset but its
 * own layout and LoginMdyPasswordActivity as the next step. It prefills the phone from the cached
 * user, wires submit and get-code, and watches the phone, code and password fields, so submit is
 * enabled only when all three hold text. Requesting a code toasts on empty input, starts a
 * countdown on the get-code view and reports the server's ret as a toast. Submitting forwards the
 * phone and password with the constant 2 and finishes.
 */
package com.solrenor.im.login;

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

import utils.CountDownTimerUtils;
import util.ToastUtils2;

import rx.Observable;
import rx.Observer;

public final class LoginForgetPwdActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    public static final Companion Companion = new Companion();

    /**
     * Holds the latest countdown; each code request overwrites it with a fresh timer.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Declared static inside Companion, so it can be called through the nested class name
         * without the Companion instance.
         */
        public static void start(Context context) {
            context.startActivity(new Intent(context, LoginForgetPwdActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.login_forget_pwd_layout);

        // The phone is copied only when a user is cached and its phone number is non-null.
        UserInfo user = UserData.INSTANCE.getUser();
        if (user != null && user.getPhonenum() != null) {
            ((EditText) findViewById(ViewIds.phoneEdit)).setText(UserData.INSTANCE.getUser().getPhonenum());
        }

        ((CommButton) findViewById(ViewIds.submitButton)).setOnClickListener(view -> nextGo());

        ((TextView) findViewById(ViewIds.getCodeButton)).setOnClickListener(view -> getValidCode());

        // Evaluated once before the watchers are attached, so the button starts in the right state
        // for a prefilled phone.
        checkButton();

        ((EditText) findViewById(ViewIds.phoneEdit)).addTextChangedListener(this);
        ((EditText) findViewById(ViewIds.codeEdit)).addTextChangedListener(this);
        ((EditText) findViewById(ViewIds.passwordEdit)).addTextChangedListener(this);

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
     * All three fields must be non-empty to enable submit; for example, a prefilled phone with an
     * empty code keeps it disabled.
     */
    private void checkButton() {

        String phoneNumber = ((EditText) findViewById(ViewIds.phoneEdit)).getText().toString();
        String validCode = ((EditText) findViewById(ViewIds.codeEdit)).getText().toString();
        String pwd = ((EditText) findViewById(ViewIds.passwordEdit)).getText().toString();
        ((CommButton) findViewById(ViewIds.submitButton))
                .setEnable((!phoneNumber.isEmpty()) && (!validCode.isEmpty()) && (!pwd.isEmpty()));
    }

    private void getValidCode() {

        String phoneNumber = ((EditText) findViewById(ViewIds.phoneEdit)).getText().toString();
        // Unlike the pay variant, empty input here is reported with a toast instead of being
        // ignored.
        if (phoneNumber.isEmpty()) {
            ToastUtils2.showToast(Strings.login_account_not_null);
            return;
        }
        String validCode = ((EditText) findViewById(ViewIds.codeEdit)).getText().toString();
        if (validCode.isEmpty()) {
            ToastUtils2.showToast(Strings.code_hint_error);
            return;
        }

        // The countdown starts before the request is created, so it runs even if the observable is
        // null or the call fails.
        shouldStartCount();
        // The code text and the constant 1 are passed with the phone; a null observable skips the
        // request with no message.
        Observable<HttpData<Integer>> register = ChatDataSource.getInstance().requestVerifyCode(validCode, phoneNumber, 1);
        if (register != null) {
            register.subscribe(new Observer<HttpData<Integer>>() {
                @Override
                public void onNext(HttpData<Integer> t) {
                    // Ret 0, 100, 101 and 102 each have their own message; any other ret, such as
                    // 5, shows get_code_failed, and a null response shows nothing.
                    if (t != null) {
                        switch (t.getRet()) {
                            case 0:
                                ToastUtils2.showToast(Strings.get_code_success);
                                break;
                            case 100:
                                ToastUtils2.showToast(Strings.authcode_error);
                                break;
                            case 101:
                                ToastUtils2.showToast(Strings.already_register);
                                break;
                            case 102:
                                ToastUtils2.showToast(Strings.dont_need_validcode);
                                break;
                            default:
                                ToastUtils2.showToast(Strings.get_code_failed);
                                break;
                        }
                    }
                }

                @Override
                public void onCompleted() {
                }

                // Network or parsing failures reach here and show only the generic network error.
                @Override
                public void onError(Throwable e) {
                    ToastUtils2.showToast(Strings.network_error);
                }

            });
        }
    }

    /**
     * Each call creates a new timer on the get-code TextView, with 45 * 1000 = 45000 and 1000 as
     * its long arguments, and starts it.
     */
    private void shouldStartCount() {
        mCountDownTimerUtils = new CountDownTimerUtils((TextView) findViewById(ViewIds.getCodeButton), 45 * 1000L, 1000L);
        mCountDownTimerUtils.start();
    }

    /**
     * Returns silently at the first empty field; the checks duplicate checkButton so a click
     * during a stale enabled state still cannot proceed with blanks.
     */
    private void nextGo() {
        String phoneNumber = ((EditText) findViewById(ViewIds.phoneEdit)).getText().toString();
        if (phoneNumber.isEmpty()) {
            return;
        }

        String v_code = ((EditText) findViewById(ViewIds.codeEdit)).getText().toString();
        if (v_code.isEmpty()) {
            return;
        }
        String pwd = ((EditText) findViewById(ViewIds.passwordEdit)).getText().toString();
        if (pwd.isEmpty()) {
            return;
        }
        // The code is checked for presence but not forwarded; only the phone, the password and the
        // constant 2 go to the next screen.
        LoginMdyPasswordActivity.Companion.start(this, 2, phoneNumber, pwd);

        // Finishing after the start call removes this screen from the back stack.
        finish();
    }
}
