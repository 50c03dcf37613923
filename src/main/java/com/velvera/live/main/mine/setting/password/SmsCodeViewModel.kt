/*
 * Backs the SMS step before setting a password. getSmsCode reuses the shared SMS-code logic and
 * reports success through the getSmsCodeSuccess hook. verifySmsCode checks the code and publishes
 * the returned LoginInfo in loginInfo for the screen to observe.
 */
package com.velvera.live.main.mine.setting.password

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.LoginInfo
import com.velvera.live.login.SmsCodeViewModel as SharedSmsCodeViewModel

/**
 * The SMS check before a password is set: sends the code, then checks it, which gives the
 * customer id and token the password call needs.
 */
class SmsCodeViewModel : BaseViewModel<Model>(), SharedSmsCodeViewModel {

    /**
     * Set to true by the success hook below and never reset here, so an observer sees each
     * successful send as a new true value.
     */
    val getSmsCodeSuccess: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>() }

    val loginInfo: MutableLiveData<LoginInfo?> by lazy { MutableLiveData<LoginInfo?>() }

    override fun createModel() = Model

    // The shared SMS-code logic (server message toasted, get_sms_code_fail on error)
    override fun getSmsCode(phone: String) = SharedSmsCodeViewModel.DefaultImpls.getSmsCode(this, phone)

    override fun getSmsCodeSuccess() {
        getSmsCodeSuccess.value = true
    }

    fun verifySmsCode(phone: String, code: String) {
        model.verifySmsCode(phone, code).subscribe(object : RequestListener<LoginInfo>(this) {
            override fun onSuccess(data: LoginInfo?) {
                loginInfo.value = data
            }

            // A failure leaves loginInfo untouched and toasts the server message, or a fixed
            // wrong-code text when there is none.
            override fun onFail(e: Throwable?) {
                ToastUtils.showShort(e?.message ?: "验证码错误")
            }
        })
    }
}
