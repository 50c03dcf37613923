/*
 * Loads the user's earlier anchor application into anchorVerifyInfo and submits a new one,
 * reporting the outcome in success. The two anchorVerify overloads share a name but call different
 * model methods.
 */
package com.velvera.live.main.mine.verify

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.AnchorVerifyInfo

/**
 * The anchor application: the earlier submission (/app/encryptionHostRealDetail) and a new one
 * (/app/encryptionHostReal).
 */
class AnchorViewModel : BaseViewModel<Model>() {

    val anchorVerifyInfo: MutableLiveData<AnchorVerifyInfo?> by lazy { MutableLiveData<AnchorVerifyInfo?>() }

    /**
     * Outcome of the last submission: false after a request failure, otherwise the server's answer
     * as it came, which may be null.
     */
    val success: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>() }

    override fun createModel() = Model

    fun anchorVerify() {
        model.anchorVerify().subscribe(object : RequestListener<AnchorVerifyInfo>(this) {
            override fun onSuccess(data: AnchorVerifyInfo?) {
                anchorVerifyInfo.value = data
            }

            override fun onFail(e: Throwable?) {
            }
        })
    }

    fun anchorVerify(name: String?, contact: String?, hobby: String?, union: String?, content: String?) {
        model.anchorVerify(name, contact, hobby, union, content).subscribe(object : RequestListener<Boolean>(this) {
            override fun onSuccess(data: Boolean?) {
                // The success toast shows only for a true answer, but success is always set, so
                // the screen can react to a false or null answer as well.
                if (data == true) ToastUtils.showShort("提交成功")
                success.value = data
            }

            override fun onFail(e: Throwable?) {
                ToastUtils.showShort(e?.message ?: "提交失败")
                success.value = false
            }
        })
    }
}
