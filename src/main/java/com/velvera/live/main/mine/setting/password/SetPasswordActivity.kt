/*
 * Collects a new password typed twice. It is sent to Model.setPassword only when it has at least
 * six characters and both entries match. The customer id and token arrive as extras from start and
 * go to the request unchanged. Success shows a toast and closes the screen, and failure shows the
 * server's message or a fallback.
 */
package com.velvera.live.main.mine.setting.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseActivity
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.api.Model

/**
 * The new password, typed twice, after the SMS check ("set" picks the set or the find title).
 * The customer id and token of the check authorise the change.
 */
class SetPasswordActivity : BaseActivity<DefaultViewModel>() {
    companion object {
        /**
         * Any of the string extras may be null, and they go to the request as they are.
         */
        fun start(context: Context, set: Boolean, token: String?, id: String?) {
            context.startActivity(Intent(context, SetPasswordActivity::class.java)
                .putExtra("set", set)
                .putExtra("token", token)
                .putExtra("id", id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "set" extra counts as false, so the find-password title is shown.
        setTitle(if (intent.getBooleanExtra("set", false)) "设置密码" else "找回密码")
        val padding = (16 * resources.displayMetrics.density).toInt()
        val password = passwordEdit("请输入新密码")
        val again = passwordEdit("请再次输入新密码")
        val submit = Button(this).apply { text = "确定" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(password)
            addView(again)
            addView(submit)
        })
        submit.setOnClickListener {
            val text = password.text.toString()
            when {
                // Length is checked before the match, so a short password is reported even when
                // both entries differ.
                text.length < 6 -> ToastUtils.showShort("密码至少6位")
                text != again.text.toString() -> ToastUtils.showShort("两次输入的密码不一致")
                else -> setPassword(text, again.text.toString())
            }
        }
    }

    private fun passwordEdit(hint: String) = EditText(this).apply {
        this.hint = hint
        // The password variation hides the typed characters.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    /**
     * Model.setPassword sends its four values, in order, as customer_id, token, password and
     * other_password (the confirmation).
     */
    private fun setPassword(password: String, confirm: String) {
        Model.setPassword(intent.getStringExtra("id"), intent.getStringExtra("token"), password, confirm)
            .subscribe(object : RequestListener<Any>() {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showShort("密码设置成功")
                    // Closing only on success leaves the fields filled after a failure, so the
                    // user can try again.
                    finish()
                }

                override fun onFail(e: Throwable?) {
                    // Falls back to a fixed message when the error is null or has no message.
                    ToastUtils.showShort(e?.message ?: "密码设置失败")
                }
            })
    }
}
