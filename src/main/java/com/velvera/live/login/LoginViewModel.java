/*
 * Backs the login screen with two lazily created LiveData flags: one set true when an SMS code
 * request succeeds, and one reporting the login outcome. Sending the code is delegated to the
 * static default in SmsCodeViewModel, which calls back into getSmsCodeSuccess. Login calls the
 * Model singleton directly.
 */
package com.velvera.live.login;

import androidx.lifecycle.MutableLiveData;

import com.solrenor.im.IMApp;
import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.LoginInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LoginViewModel extends BaseViewModel<Model> implements SmsCodeViewModel {
    private final Lazy<MutableLiveData<Boolean>> loginSuccessDelegate;
    private final Lazy<MutableLiveData<Boolean>> getSmsCodeSuccessDelegate;

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<Boolean> getGetSmsCodeSuccess() {
        return (MutableLiveData)this.getSmsCodeSuccessDelegate.getValue();
    }

    public final MutableLiveData<Boolean> getLoginSuccess() {
        return (MutableLiveData)this.loginSuccessDelegate.getValue();
    }

    @Override
    public void getSmsCode(String phone) {
        // The default shows and hides loading through methods this class does not declare, so they
        // must be inherited from BaseViewModel.
        SmsCodeViewModel.DefaultImpls.getSmsCode(this, phone);
    }

    @Override
    public void getSmsCodeSuccess() {
        // Only ever set to true; a failed request shows a toast instead of posting false.
        this.getGetSmsCodeSuccess().setValue(true);
    }

    public final void login(String phone, String code, String thirdPartyToken) {
        ((Model)this.model).login(phone, code, thirdPartyToken).subscribe(new RequestListener<LoginInfo>(this) {
            @Override
            public void onSuccess(LoginInfo info) {
                // The flag is posted first, then the IM session is logged out and the task is
                // reported.
                LoginViewModel.this.getLoginSuccess().setValue(true);
                IMApp.INSTANCE.logout();
                GlobalViewModel.INSTANCE.completeTask("1");
            }

            @Override
            public void onFail(Throwable e) {
                // Posting false lets observers tell a failed attempt apart from no attempt, where
                // the value is still null.
                LoginViewModel.this.getLoginSuccess().setValue(false);
            }
        });
    }

    public LoginViewModel() {
        this.loginSuccessDelegate = LazyKt.lazy(() -> new MutableLiveData<>());
        this.getSmsCodeSuccessDelegate = LazyKt.lazy(() -> new MutableLiveData<>());
    }
}
