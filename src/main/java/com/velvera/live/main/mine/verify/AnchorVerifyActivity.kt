/*
 * Collects a streamer application (name, hobby, contact, union, content) and submits it through
 * AnchorViewModel. start routes the user according to login and realStatus before this screen
 * opens. The submit button is enabled only while four required fields are non-empty, rechecked
 * after each edit. If the view model posts existing application info, the form is filled in and
 * the button label changes; a true success value closes the screen.
 */
package com.velvera.live.main.mine.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes

import app.core.AppGlobals

import com.solrenor.im.IMApp
import com.solrenor.im.login.LoginActivity
import com.solrenor.im.view.CommButton
import com.solrenor.lib.activity.WebActivity
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.SpannableBuilder
import com.velvera.live.R
import com.velvera.live.entity.User

class AnchorVerifyActivity : BaseStatefulActivity<AnchorViewModel>(), TextWatcher {
    companion object {
        /**
         * 主播认证入口
         */
        fun start(context: Context?) {
            // Not logged in opens login. realStatus exactly 1 opens this screen. Any other value,
            // including missing user info, opens VerifyActivity instead.
            if (!User.isLogin()) {
                LoginActivity.start(context)
            } else if (User.getUserInfo()?.realStatus == 1) {
                context?.startActivity(Intent(context, AnchorVerifyActivity::class.java))
            } else {
                VerifyActivity.start(context)
            }
        }
    }

    /**
     * etUnion is not checked, so it may stay empty while submit is enabled, and its text is still
     * sent.
     */
    private fun checkButton() {
        findViewById<CommButton>(R.id.btnSubmit).setEnable(
            findViewById<EditText>(R.id.etName).length() > 0
                    && findViewById<EditText>(R.id.etHobby).length() > 0
                    && findViewById<EditText>(R.id.etContact).length() > 0
                    && findViewById<EditText>(R.id.etContent).length() > 0
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_verify)
        // Without LinkMovementMethod, the clickable spans below would not receive taps.
        findViewById<TextView>(R.id.tvLicense).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvLicense).text = SpannableBuilder.newInstance()
            .appendText("提交即表示同意")
            .appendClickable(
                R.dimen.sp10,
                R.color._3F7BF5,
                "《主播认证协议》",
            ) {
                WebActivity.start(it.context, getUrl(R.string.HostAuthenticationProtocol), true)
            }
            .appendClickable(
                R.dimen.sp10,
                R.color._3F7BF5,
                "《隐私政策》",
            ) {
                WebActivity.start(it.context, getUrl(R.string.PrivacyPolicy), true)
            }.result

        // This activity is the single watcher for all four required fields, so an edit in any of
        // them reruns checkButton via afterTextChanged.
        findViewById<EditText>(R.id.etName).addTextChangedListener(this)
        findViewById<EditText>(R.id.etHobby).addTextChangedListener(this)
        findViewById<EditText>(R.id.etContact).addTextChangedListener(this)
        findViewById<EditText>(R.id.etContent).addTextChangedListener(this)
        findViewById<CommButton>(R.id.btnSubmit).setOnClickListener {
            // Arguments go in the order name, contact, hobby, union, content, which differs from
            // the on-screen check order.
            viewModel.anchorVerify(
                findViewById<EditText>(R.id.etName).text.toString(),
                findViewById<EditText>(R.id.etContact).text.toString(),
                findViewById<EditText>(R.id.etHobby).text.toString(),
                findViewById<EditText>(R.id.etUnion).text.toString(),
                findViewById<EditText>(R.id.etContent).text.toString(),
            )
        }
        // A null value leaves the form untouched. Each setText also fires afterTextChanged, so the
        // button state follows the filled-in fields.
        viewModel.anchorVerifyInfo.observe(this) {
            if (it != null) {
                findViewById<CommButton>(R.id.btnSubmit).setText(R.string.change)
                findViewById<EditText>(R.id.etName).setText(it.name)
                findViewById<EditText>(R.id.etContact).setText(it.contact)
                findViewById<EditText>(R.id.etHobby).setText(it.hobby)
                findViewById<EditText>(R.id.etUnion).setText(it.union)
                findViewById<EditText>(R.id.etContent).setText(it.content)
            }
        }
        // Only an exact true finishes the screen; false or null keeps the form open.
        viewModel.success.observe(this) {
            if (it == true) {
                finish()
            }
        }
        // Called after both observers are attached, so whatever the view model posts in response
        // reaches them.
        viewModel.anchorVerify()
        // Sets the initial button state; with all fields empty, submit starts disabled.
        checkButton()
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        checkButton()
    }

    /**
     * The string resource is formatted with IMApp.HOST as its argument, and the channel is then
     * appended as a query parameter, giving a result of the form <formatted
     * URL>?channel=<channel>.
     */
    fun getUrl(@StringRes resId: Int): String {
        return getString(resId, IMApp.HOST) + "?channel=" + AppGlobals.channel
    }
}
