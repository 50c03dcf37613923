/*
 * Builds the real-name form in code, sends an SMS code to the phone stored in the user info, and
 * submits name, ID number and code through Model.verify. On a true answer it refreshes the global
 * user info and closes. A false answer or a failure only shows a toast and keeps the form. The
 * phone is read once in onCreate and shown as a label; it is not editable here.
 */
package com.velvera.live.main.mine.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.login.LoginActivity
import com.velvera.base.activity.BaseActivity
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.User

/**
 * Real-name verification: name and ID card number, confirmed by an SMS code sent to the user's
 * phone (/app/encryptionRealName). A logged-out user is sent to the login first.
 */
class VerifyActivity : BaseActivity<DefaultViewModel>() {
    companion object {
        fun start(context: Context?) {
            // A null context does nothing, and a logged-out user is routed to the login screen
            // instead of this one.
            context ?: return
            if (!User.isLogin()) {
                LoginActivity.start(context)
                return
            }
            context.startActivity(Intent(context, VerifyActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("实名认证")
        // Read once, so if the user binds a phone while this screen is open, the label and the
        // get-code button keep the old value until the screen is reopened.
        val phone = User.getUserInfo()?.phone
        // 16dp in pixels, e.g. 48 on a density of 3.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val name = EditText(this).apply { hint = "真实姓名" }
        val idCard = EditText(this).apply { hint = "身份证号" }
        val code = EditText(this).apply { hint = "短信验证码" }
        val getCode = Button(this).apply { text = "获取验证码" }
        val submit = Button(this).apply { text = "提交" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = "手机号：${phone ?: ""}" })
            addView(name)
            addView(idCard)
            addView(code)
            addView(getCode)
            addView(submit)
        })
        getCode.setOnClickListener {
            // No request is sent when the user info has no phone.
            if (phone.isNullOrEmpty()) {
                ToastUtils.showShort("请先绑定手机号")
                return@setOnClickListener
            }
            Model.getSmsCode(phone).subscribe(object : RequestListener<Any>() {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showShort("验证码已发送")
                }

                override fun onFail(e: Throwable?) {
                    ToastUtils.showShort(e?.message ?: "获取验证码失败")
                }
            })
        }
        submit.setOnClickListener {
            // Only emptiness is checked here; the ID number's format is not checked before the
            // request.
            if (name.length() == 0 || idCard.length() == 0 || code.length() == 0) {
                ToastUtils.showShort("请填写完整信息")
                return@setOnClickListener
            }
            // Model.verify sends its first value as id_card and its second as name.
            Model.verify(idCard.text.toString(), name.text.toString(), code.text.toString())
                .subscribe(object : RequestListener<Boolean>() {
                    override fun onSuccess(data: Boolean?) {
                        if (data == true) {
                            ToastUtils.showShort("认证成功")
                            // Refreshes the stored user info before closing, so code that reads
                            // it, such as VerifyDialog's realStatus check, can see the new state.
                            GlobalViewModel.refreshUserInfo()
                            finish()
                        } else {
                            ToastUtils.showShort("认证失败")
                        }
                    }

                    override fun onFail(e: Throwable?) {
                        ToastUtils.showShort(e?.message ?: "认证失败")
                    }
                })
        }
    }
}
