/*
 * Screen for resetting the pay password: it collects a phone number, a verification code and a new
 * password, then hands off to PaySetPasswordActivity. onCreate prefills the phone from the cached
 * user and wires the submit and get-code clicks. It also registers the activity as a TextWatcher
 * on the phone and password fields, so each edit re-evaluates whether submit is enabled. The
 * get-code path starts a countdown on the get-code view, asks ChatDataSource for a code and
 * reports the server's ret value as a toast. Submitting does not contact the server; it forwards
 * the inputs and closes this screen.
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

import com.solrenor.im.mine.PaySetPasswordActivity;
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

public final class PayForgetPwdActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {

    public static final Companion Companion = new Companion();

    /**
     * Holds the most recent countdown; it is replaced each time a code is requested.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, PayForgetPwdActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.pay_forget_pwd_layout);
        // Prefill happens only when a user is cached and has a phone number; otherwise the field
        // keeps its layout default.
        UserInfo user = UserData.INSTANCE.getUser();
        if (user != null && user.getPhonenum() != null) {
            ((EditText) findViewById(ViewIds.phoneEdit)).setText(UserData.INSTANCE.getUser().getPhonenum());
        }
        ((CommButton) findViewById(ViewIds.submitButton)).setOnClickListener(view -> nextGo());

        ((TextView) findViewById(ViewIds.getCodeButton)).setOnClickListener(view -> getValidCode());

        ((EditText) findViewById(ViewIds.phoneEdit)).addTextChangedListener(this);
        ((EditText) findViewById(ViewIds.passwordEdit)).addTextChangedListener(this);
        // Runs once so the submit button reflects the initial, possibly prefilled, fields before
        // any edit fires afterTextChanged.
        checkButton();
    }

    /**
     * Both the phone and the code field must be non-empty, or this returns without any message;
     * the code text and the constant 1 are passed to requestVerifyCode along with the phone.
     */
    private void getValidCode() {
        String phoneNumber = ((EditText) findViewById(ViewIds.phoneEdit)).getText().toString();
        if (phoneNumber.isEmpty()) {
            return;
        }
        String validCode = ((EditText) findViewById(ViewIds.codeEdit)).getText().toString();
        if (validCode.isEmpty()) {
            return;
        }

        // The countdown starts before the request is built, so it runs whether the request
        // succeeds, fails or is never sent.
        shouldStartCount();
        Observable<HttpData<Integer>> register = ChatDataSource.getInstance().requestVerifyCode(validCode, phoneNumber, 1);
        // A null observable means no request is made, and nothing is shown.
        if (register != null) {
            register.subscribe(new Observer<HttpData<Integer>>() {
                @Override
                public void onNext(HttpData<Integer> t) {
                    // Each known ret maps to its own message: ret 101 shows already_register,
                    // while ret 7 falls to default and shows get_code_failed. A null response
                    // shows nothing.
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

                @Override
                public void onError(Throwable e) {
                    ToastUtils2.showToast(Strings.network_error);
                }
            });
        }
    }

    /**
     * Builds a new timer on every call, bound to the get-code TextView with 45 * 1000 = 45000 and
     * 1000 as its two long arguments, and starts it at once.
     */
    private void shouldStartCount() {
        mCountDownTimerUtils = new CountDownTimerUtils((TextView) findViewById(ViewIds.getCodeButton), 45 * 1000L, 1000L);
        mCountDownTimerUtils.start();
    }

    /**
     * Phone, code and password must all be non-empty, and it returns silently at the first empty
     * one; only the phone and password are forwarded, together with the constant 2.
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
        PaySetPasswordActivity.Companion.start(this, 2, phoneNumber, pwd);
        // finish() comes after the start call, which removes this screen from the back stack so
        // returning from the next one does not land here.
        finish();
    }

    /**
     * Runs after every edit to either watched field, keeping the button state current.
     */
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
     * Submit is enabled only when both phone and password are non-empty; the code field is not
     * consulted here, so nextGo's own check on it still applies.
     */
    private void checkButton() {

        String phoneNumber = ((EditText) findViewById(ViewIds.phoneEdit)).getText().toString();
        String pwd = ((EditText) findViewById(ViewIds.passwordEdit)).getText().toString();
        ((CommButton) findViewById(ViewIds.submitButton)).setEnable(!phoneNumber.isEmpty() && !pwd.isEmpty());
    }
}
