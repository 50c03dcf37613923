package com.velvera.live.main.mine.setting.password

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.LoginInfo

/**
 * The SMS check before a password is set: sends the code, then checks it, which gives the
 * customer id and token the password call needs.
 */
class SmsCodeViewModel : BaseViewModel<Model>() {

    val getSmsCodeSuccess: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>() }

    val loginInfo: MutableLiveData<LoginInfo?> by lazy { MutableLiveData<LoginInfo?>() }

    override fun createModel() = Model

    fun getSmsCode(phone: String) {
        model.getSmsCode(phone).subscribe(object : RequestListener<Any>(this) {
            override fun onSuccess(data: Any?) {
                getSmsCodeSuccess.value = true
            }

            override fun onFail(e: Throwable?) {
                getSmsCodeSuccess.value = false
                ToastUtils.showShort(e?.message ?: "获取验证码失败")
            }
        })
    }

    fun verifySmsCode(phone: String, code: String) {
        model.verifySmsCode(phone, code).subscribe(object : RequestListener<LoginInfo>(this) {
            override fun onSuccess(data: LoginInfo?) {
                loginInfo.value = data
            }

            override fun onFail(e: Throwable?) {
                ToastUtils.showShort(e?.message ?: "验证码错误")
            }
        })
    }
}
