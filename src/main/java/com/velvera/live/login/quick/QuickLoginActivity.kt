/*
 * Presents a one-tap login screen. Back closes it, the SMS option opens LoginActivity and closes
 * this screen, and a license line offers clickable agreement and privacy links. Login results
 * arrive through the view model's loginSuccess LiveData: a success toast and finish on true, a
 * failure toast otherwise.
 */
package com.velvera.live.login.quick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.solrenor.im.login.LoginActivity
import com.velvera.base.activity.BaseActivity
import com.velvera.base.util.SpannableBuilder
import com.velvera.base.widget.RoundRectLayout
import com.velvera.live.R
import com.velvera.live.login.LoginViewModel

class QuickLoginActivity : BaseActivity<LoginViewModel>() {
    companion object {
        fun start(context: Context?) {
            // Does nothing when context is null; the intent carries no extras.
            context?.run { startActivity(Intent(context, QuickLoginActivity::class.java)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quick_login)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<RoundRectLayout>(R.id.buttonLogin).setOnClickListener {

        }
        findViewById<TextView>(R.id.buttonSmsLogin).setOnClickListener {
            LoginActivity.start(it.context)
            // Finishing keeps this screen off the back stack once the user has moved to SMS login.
            finish()
        }

        findViewById<TextView>(R.id.tvLicense).apply {
            // The clickable spans below only receive taps when LinkMovementMethod is set.
            movementMethod = LinkMovementMethod.getInstance()
            // Builds the license text as a fixed lead-in, the agreement link, a separator and the
            // privacy link, each link in sp10 size and _3F7BF5 colour, and each showing its own
            // title as a toast.
            text = SpannableBuilder.newInstance().appendText("登录即代表您已同意")
                .appendClickable(
                    R.dimen.sp10,
                    R.color._3F7BF5,
                    getString(R.string.agreement)
                ) { _: View ->
                    ToastUtils.showShort(
                        getString(R.string.agreement)
                    )
                }
                .appendText(" 与 ")
                .appendClickable(
                    R.dimen.sp10,
                    R.color._3F7BF5,
                    getString(R.string.privacy)
                ) { _: View ->
                    ToastUtils.showShort(
                        getString(R.string.privacy)
                    )
                }
                .result
        }

        viewModel.loginSuccess.observe(this) {
            // Comparing with true treats both false and null as a failed login.
            if (it == true) {
                ToastUtils.showShort(R.string.login_success)
                finish()
            } else {
                ToastUtils.showShort(R.string.login_fail)
            }
        }

    }
}
