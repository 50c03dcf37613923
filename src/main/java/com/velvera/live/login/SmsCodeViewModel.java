/*
 * Declares what a view model needs in order to request an SMS code. DefaultImpls supplies the
 * request itself as a static method that any implementer can delegate to.
 */
package com.velvera.live.login;

import com.blankj.utilcode.util.ToastUtils;
import com.solrenor.lib.http.Response;
import com.velvera.live.R;
import com.velvera.live.api.Model;

import rx.Observer;

public interface SmsCodeViewModel {
    void getSmsCode(String phone);

    void getSmsCodeSuccess();

    void hideLoading();

    void showLoading();

    final class DefaultImpls {
        public static void getSmsCode(SmsCodeViewModel smsCodeViewModel, String phone) {
            // Loading is shown before subscribing and hidden in both onError and onNext;
            // onCompleted does nothing.
            smsCodeViewModel.showLoading();
            Model.INSTANCE.getSmsCode(phone).subscribe(new Observer<Response<Object>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    smsCodeViewModel.hideLoading();
                    ToastUtils.showShort(R.string.get_sms_code_fail);
                }

                @Override
                public void onNext(Response<Object> response) {
                    smsCodeViewModel.hideLoading();
                    if (response != null) {
                        // Any server message is toasted whether or not the response is OK. A null
                        // response only hides the loading indicator.
                        String msg = response.getMsg();

                        if (msg != null) {
                            ToastUtils.showShort(msg);
                        }

                        if (response.isOk()) {
                            smsCodeViewModel.getSmsCodeSuccess();
                        }
                    }

                }
            });
        }
    }
}
