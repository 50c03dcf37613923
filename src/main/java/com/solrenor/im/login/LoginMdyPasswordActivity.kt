package com.solrenor.im.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.core.ChatDataSource
import com.solrenor.im.R
import com.solrenor.im.view.CommButton
import com.solrenor.lib.data.HttpData
import com.solrenor.lib.data.UserData
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.vm.DefaultViewModel
import res.Layouts
import res.Strings
import res.ViewIds
import rx.Observable
import rx.Observer
import util.PasswordHasher
import util.ToastUtils2

/**
 * The login password form, in the pay password form's layout. Mode 0 sets a first password,
 * mode 1 changes it (old password first), mode 2 ends the forgotten-password flow: the phone and
 * the new password come from the previous screen, the SMS code is typed here. Passwords are sent
 * hashed.
 */
class LoginMdyPasswordActivity : BaseStatefulActivity<DefaultViewModel>(), TextWatcher {

    companion object {
        const val MODE_SET = 0
        const val MODE_MODIFY = 1
        const val MODE_FORGET = 2

        fun start(context: Context, mode: Int, phone: String, password: String) {
            context.startActivity(
                Intent(context, LoginMdyPasswordActivity::class.java)
                    .putExtra("mode", mode)
                    .putExtra("phone", phone)
                    .putExtra("password", password)
            )
        }
    }

    private val mode by lazy { intent.getIntExtra("mode", MODE_SET) }
    private val phone by lazy { intent.getStringExtra("phone") ?: "" }

    private val oldEdit get() = findViewById<EditText>(ViewIds.oldPasswordEdit)
    private val newEdit get() = findViewById<EditText>(ViewIds.newPasswordEdit)
    private val confirmEdit get() = findViewById<EditText>(ViewIds.confirmPasswordEdit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_modifi_pay_pass_layout)
        val account = findViewById<TextView>(ViewIds.accountText)
        account.text = if (mode == MODE_FORGET) phone else UserData.user?.fname ?: ""
        when (mode) {
            MODE_SET -> oldEdit.visibility = View.GONE
            MODE_MODIFY -> oldEdit.setHint(R.string.login_pwd_old_hint)
            else -> {
                oldEdit.setHint(R.string.login_pwd_code_hint)
                newEdit.setText(intent.getStringExtra("password"))
            }
        }
        newEdit.setHint(R.string.login_pwd_new_hint)
        confirmEdit.setHint(R.string.login_pwd_confirm_hint)
        findViewById<CommButton>(ViewIds.modifyButton).setOnClickListener { submit() }
        oldEdit.addTextChangedListener(this)
        newEdit.addTextChangedListener(this)
        confirmEdit.addTextChangedListener(this)
        afterTextChanged(null)
    }

    override fun afterTextChanged(s: Editable?) {
        val oldOk = mode == MODE_SET || oldEdit.text.isNotEmpty()
        findViewById<CommButton>(ViewIds.modifyButton)
            .setEnable(oldOk && newEdit.text.isNotEmpty() && confirmEdit.text.isNotEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun submit() {
        val newPass = newEdit.text.toString()
        if (newPass.isEmpty()) return
        if (newPass != confirmEdit.text.toString()) {
            ToastUtils2.showToast(Strings.pwd_ne)
            return
        }
        val hashed = PasswordHasher.md5(newPass)
        val request: Observable<HttpData<Int>>? = when (mode) {
            MODE_SET -> ChatDataSource.getInstance().setLoginPassword(hashed)
            MODE_MODIFY -> ChatDataSource.getInstance().changeLoginPassword(PasswordHasher.md5(oldEdit.text.toString()), hashed)
            else -> ChatDataSource.getInstance().resetLoginPassword(phone, hashed, oldEdit.text.toString())
        }
        request?.subscribe(object : Observer<HttpData<Int>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                ToastUtils2.showToast(Strings.network_error)
            }

            override fun onNext(result: HttpData<Int>?) {
                if (result != null && result.ret == 0) {
                    ToastUtils2.showToast(Strings.modify_pwd_success)
                    finish()
                } else {
                    ToastUtils2.showToast(result?.msg)
                }
            }
        })
    }
}
