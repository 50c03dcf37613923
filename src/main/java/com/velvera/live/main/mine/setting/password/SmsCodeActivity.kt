/*
 * Phone verification step in front of SetPasswordActivity. The user enters a phone number, or is
 * given it, and asks SmsCodeViewModel for a code. A successful request starts a 60-second
 * countdown on the code button, driven by StopWatch ticks. Next sends the phone and code for
 * verification; when loginInfo arrives, its token and id are passed on with the set flag and this
 * screen finishes. One TextWatcher on both fields keeps the clear icon and the Next button in step
 * with the input.
 */
package com.velvera.live.main.mine.setting.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.StopWatch
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.User
import kotlinx.android.synthetic.main.activity_sms_code.*

class SmsCodeActivity : BaseStatefulActivity<SmsCodeViewModel>(), StopWatch.View, TextWatcher {
    companion object {
        /**
         * set defaults to true here, but the activity reads false when the extra is absent; it
         * picks the title and is forwarded to SetPasswordActivity.
         */
        fun start(context: Context, set: Boolean = true) {
            context.startActivity(Intent(context, SmsCodeActivity::class.java).also {
                it.putExtra("set", set)
            })
        }
    }

    private var timer: StopWatch? = null
    private var seconds = 0
    private val set by lazy { intent.getBooleanExtra("set", false) }

    private fun startTimer() {
        buttonCode.isEnabled = false
        // onTick shows the value before decrementing, so the button reads 60s, 59s and so on down
        // to 0s.
        seconds = 60
        timer = StopWatch(this@SmsCodeActivity)
        timer?.start()
    }

    override fun onTick() {
        buttonCode.text = "${seconds}s"
        // At 0 the label goes back to the get-code text, the timer is cancelled and the button
        // re-enabled; seconds then drops to -1 until the next startTimer resets it.
        if (seconds < 1) {
            buttonCode.setText(R.string.get_sms_code)
            timer?.cancel()
            buttonCode.isEnabled = true
        }
        seconds--
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_code)

        setTitle(if (set) R.string.set_password else R.string.find_password)

        val phone = User.getUserInfo()?.phone
        // A known phone locks the field and hides the clear icon; afterTextChanged checks
        // isEnabled, so the icon stays hidden.
        if (!phone.isNullOrEmpty()) {
            etContact.setText(phone)
            etContact.isEnabled = false
            ivClear.gone()
        }
        etContact.addTextChangedListener(this)

        ivClear.setOnClickListener {
            etContact.setText("")
        }

        etCode.addTextChangedListener(this)

        buttonCode.setOnClickListener {
            // Only length is checked: 11 or more characters sends the request, fewer shows a
            // wrong-number hint, and an empty field asks for a number.
            if (etContact.length() >= 11) {
                viewModel.getSmsCode(etContact.text.toString())
                etCode.requestFocus()
            } else {
                ToastUtils.showShort(if (etContact.length() > 0) R.string.please_input_right_phone else R.string.please_input_phone)
            }
        }

        buttonNext.setOnClickListener {
            viewModel.verifySmsCode(etContact.text.toString(), etCode.text.toString())
        }

        viewModel.getSmsCodeSuccess.observe(this) { if (it == true) startTimer() }
        viewModel.loginInfo.observe(this) {
            it?.let { info ->
                SetPasswordActivity.start(this, set, info.token, "" + info.id)
                finish()
            }
        }
    }


    override fun afterTextChanged(editable: Editable?) {
        if (etContact.isEnabled) {
            if (etContact.length() > 0) ivClear.visible() else ivClear.gone()
        }
        // Next needs exactly 11 characters, stricter than the code button's 11 or more, plus a
        // non-empty code.
        buttonNext.isEnabled = etContact.length() == 11 && etCode.length() > 0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
