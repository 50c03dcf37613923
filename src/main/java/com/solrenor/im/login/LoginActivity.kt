/*
 * Runs a login screen with three modes kept in loginType: phone plus verification code, phone plus
 * password, and account name plus password. The switch links change loginType and call initView,
 * which shows the rows for that mode. Every watched field reruns checkButton, which enables the
 * login button only when the current mode's fields are filled. login checks the same fields again,
 * requires the agreement checkbox and passes the credentials to AppGlobals.loginByAccount, whose
 * callback posts an IMLoginEvent on EventBus. A separate path asks ChatDataSource for a code and
 * runs a countdown on the get-code button, which onDestroy cancels.
 */
package com.solrenor.im.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.core.AppGlobals
import app.core.ChatDataSource
import app.core.LoginCallback
import app.res2.ResIdsPrimary
import app.res2.ResourceIds
import app.res2.ResourceIds2
import com.solrenor.im.IMApp
import com.solrenor.im.view.CommButton
import com.solrenor.lib.activity.WebActivity
import com.solrenor.lib.data.HttpData
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.IMLoginEvent
import com.solrenor.lib.http.api.been.UserInfo
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import utils.CountDownTimerUtils
import util.PasswordHasher
import util.ToastUtils2
import org.greenrobot.eventbus.EventBus
import rx.Observer

/**
 * Implements TextWatcher itself, so one listener instance serves all six input fields, and only
 * afterTextChanged does any work.
 */
class LoginActivity : BaseStatefulActivity<DefaultViewModel>(), TextWatcher {

    // 传过来一个是否需要Back 参数
    private val needBack by lazy {
        intent.getBooleanExtra(
            "needBack",
            false
        )
    }

    companion object {
        /**
         * A null context is ignored and nothing starts. FLAG_ACTIVITY_NEW_TASK lets a non-activity
         * context, such as the application, launch the screen.
         */
        fun start(context: Context?, needBack: Boolean = false) {
            context?.let {
                val intent = Intent(it, LoginActivity::class.java).apply {
                    putExtra("needBack", needBack)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(intent)
            }
        }
    }

    // 0 手机号登陆，1 密码登陆，2 账号登陆
    private var loginType = 0

    /**
     * initView, checkButton and login each branch on loginType, so a new mode needs a branch in
     * all three.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResIdsPrimary.activityLogin)
        titleBar.hide()

        initView()

        // Modes 0 and 1 swap with each other. In mode 2 initView has relabelled this link, so it
        // opens LoginForgetPwdActivity instead and loginType stays 2, which makes the following
        // initView redraw the same layout.
        findViewById<TextView>(ResourceIds.switchLoginTypeText).setOnClickListener {
            when (loginType) {
                0 -> {
                    loginType = 1
                }
                1 -> {
                    loginType = 0
                }
                2 -> {
                    LoginForgetPwdActivity.Companion.start(it.context)
                }
            }
            initView()
        }

        // account-name login (mode 2) and back; mode 2's switch link opens the forgotten-password flow
        findViewById<TextView>(com.solrenor.im.R.id.accountLoginText).setOnClickListener {
            loginType = if (loginType == 2) 0 else 2
            initView()
        }

        findViewById<CommButton>(ResourceIds.loginButton).setOnClickListener {
            login()
        }

        // The stored account and zone are written before the text watchers are attached below, so
        // these setText calls do not trigger checkButton.
        val account = AppGlobals.getAccount()
        findViewById<EditText>(ResourceIds.phoneEdit).setText(account)

        // Normalises the stored zone for display: null or empty falls back to the defaultZone
        // string, a leading plus is dropped ("+44" becomes "44"), and any other value is used as
        // it is.
        val zone = AppGlobals.getZone()?.let {
            if (it.isEmpty()) {
                getString(ResourceIds2.defaultZone)
            } else if (it.startsWith("+")) {
                it.substring(1)
            } else {
                it
            }
        } ?: run {
            getString(ResourceIds2.defaultZone)
        }
        findViewById<EditText>(ResourceIds.zoneEdit).setText(zone)

        findViewById<TextView>(ResourceIds.getCodeButton).setOnClickListener {
            getValidCode()
        }

        // With guests off, the row is INVISIBLE rather than GONE, so it keeps its space in the
        // layout. With guests on, the hint shows only when nobody is logged in and no account is
        // stored.
        if (!IMApp.allowGuest) {
            findViewById<LinearLayout>(ResourceIds.guestLayout).visibility = View.INVISIBLE
        } else {
            findViewById<LinearLayout>(ResourceIds.guestLayout).visibility = View.VISIBLE
            if (!UserData.isLogin() && TextUtils.isEmpty(AppGlobals.getAccount())) {
                findViewById<TextView>(ResourceIds.guestHint).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(ResourceIds.guestHint).visibility = View.INVISIBLE
            }
        }
        findViewById<LinearLayout>(ResourceIds.guestLayout).setOnClickListener {
            // Guest entry just closes this screen without logging in. It is allowed under the same
            // three conditions that show the hint, rechecked at click time. Otherwise a toast
            // explains the refusal.
            if (IMApp.allowGuest && !UserData.isLogin() && TextUtils.isEmpty(AppGlobals.getAccount())) {
                finish()
            } else {
                ToastUtils2.showToast(ResourceIds2.guestNotAllowedTip)
            }
        }
        findViewById<TextView>(ResourceIds.agreementLink).setOnClickListener {
            WebActivity.start(it.context, getUrl(ResourceIds2.agreementUrl), true)
        }

        // All six fields report to checkButton, including fields hidden in the current mode, but
        // checkButton reads only the current mode's fields.
        findViewById<EditText>(ResourceIds.phoneEdit).addTextChangedListener(this)
        findViewById<EditText>(ResourceIds.passwordEdit).addTextChangedListener(this)
        findViewById<EditText>(ResourceIds.passwordEdit1).addTextChangedListener(this)
        findViewById<EditText>(ResourceIds.accountEdit).addTextChangedListener(this)
        findViewById<EditText>(ResourceIds.passwordEdit2).addTextChangedListener(this)
        findViewById<EditText>(ResourceIds.zoneEdit).addTextChangedListener(this)

        // Needed because the prefilled text was set before the watchers existed, so the button's
        // first state is computed here.
        checkButton()
    }

    // 屏蔽返回键
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Consumes every back key event, both down and up, before views or onBackPressed see it.
        // The screen can then only be left through login, guest entry or another activity.
        if (null != event && event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Holds the running countdown so that onDestroy can cancel it. It is reassigned on every code
     * request.
     */
    private var mCountDownTimerUtils: CountDownTimerUtils? = null

    private fun shouldStartCount() {
        // 45000 ms in steps of 1000 ms gives 45 one-second ticks on the get-code button.
        mCountDownTimerUtils = CountDownTimerUtils(
            findViewById<TextView>(ResourceIds.getCodeButton),
            45000,
            1000
        )
        mCountDownTimerUtils?.start()
    }

    fun getUrl(@StringRes resId: Int): String {
        // Fills the string resource's format argument with IMApp.HOST, then appends the channel as
        // a query parameter.
        return getString(resId, IMApp.HOST) + "?channel=" + AppGlobals.getChannel()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Runs after every edit in any watched field.
     */
    override fun afterTextChanged(s: Editable?) {
        checkButton()
    }

    /**
     * Mode 0 needs the zone, phone and code fields to be non-empty, mode 1 needs the phone and
     * password, and mode 2 needs the account and password. The agreement checkbox is not part of
     * this check, because login tests it separately.
     */
    private fun checkButton() {
        when (loginType) {
            0 -> {
                val countryCode = findViewById<EditText>(ResourceIds.zoneEdit).text.toString()
                val phoneNumber = findViewById<EditText>(ResourceIds.phoneEdit).text.toString()
                val validPassword = findViewById<EditText>(ResourceIds.passwordEdit).text.toString()
                findViewById<CommButton>(ResourceIds.loginButton).setEnable(!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(validPassword) && !TextUtils.isEmpty(countryCode))
            }
            1 -> {
                val phoneNumber = findViewById<EditText>(ResourceIds.phoneEdit).text.toString()
                val password =
                    findViewById<EditText>(ResourceIds.passwordEdit1).text.toString()
                findViewById<CommButton>(ResourceIds.loginButton).setEnable(phoneNumber.isNotEmpty() && password.isNotEmpty())
            }
            2 -> {
                val account = findViewById<EditText>(ResourceIds.accountEdit).text.toString()
                val password =
                    findViewById<EditText>(ResourceIds.passwordEdit2).text.toString()
                findViewById<CommButton>(ResourceIds.loginButton).setEnable(account.isNotEmpty() && password.isNotEmpty())
            }
        }
    }

    /**
     * An empty zone is reported first. For example, when both fields are empty only zoneEmptyTip
     * is shown and no request is sent.
     */
    private fun getValidCode() {
        val phoneNumber = findViewById<EditText>(ResourceIds.phoneEdit).text.toString()
        val countryCode = findViewById<EditText>(ResourceIds.zoneEdit).text.toString()
        if (countryCode.isEmpty()) {
            ToastUtils2.showToast(ResourceIds2.zoneEmptyTip)
            return
        } else if (phoneNumber.isNotEmpty()) {
            // The countdown starts before the request. The button stays counting even if the
            // request fails, or if requestVerifyCode returns null and the safe call skips the
            // subscription.
            shouldStartCount()
            ChatDataSource.getInstance().requestVerifyCode(countryCode, phoneNumber, 1)
                ?.subscribe(object : Observer<HttpData<Int?>> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils2.showToast(ResourceIds2.getCodeErrorTip)
                    }

                    // Maps the server's ret to a toast: 0, 100, 101 and 102 each have their own
                    // text, and any other value shows the generic failure. A null response shows
                    // nothing.
                    override fun onNext(responseBean: HttpData<Int?>?) {
                        responseBean?.let {
                            val msgId = when (it.ret) {
                                0 -> ResourceIds2.getCodeSuccessTip
                                100 -> ResourceIds2.getCodeResult100Tip
                                101 -> ResourceIds2.getCodeResult101Tip
                                102 -> ResourceIds2.getCodeResult102Tip
                                else -> ResourceIds2.getCodeFailedTip
                            }
                            ToastUtils2.showToast(msgId)
                        }
                    }
                })
        } else {
            ToastUtils2.showToast(ResourceIds2.phoneEmptyTip)
        }
    }

    /**
     * Only toggles visibility and the switch link's text. It neither clears fields nor reruns
     * checkButton. Mode 2 leaves countryLabel, zoneEdit and tipText with whatever visibility the
     * previous mode gave them.
     */
    private fun initView() {

        when (loginType) {
            0 -> {
                findViewById<TextView>(ResourceIds.countryLabel).visible()
                findViewById<EditText>(ResourceIds.zoneEdit).visible()
                findViewById<TextView>(ResourceIds.tipText).visible()
                findViewById<LinearLayout>(ResourceIds.phoneRow).visible()
                findViewById<LinearLayout>(ResourceIds.accountRow).gone()
                findViewById<LinearLayout>(ResourceIds.passwordRow1).gone()
                findViewById<LinearLayout>(ResourceIds.codeRow).visible()
                findViewById<LinearLayout>(ResourceIds.passwordRow2).gone()
                // The link text always names the mode the link switches to, or in mode 2 the
                // forgotten-password flow.
                findViewById<TextView>(ResourceIds.switchLoginTypeText).text =
                    getString(ResourceIds2.switchToPasswordLogin)
            }
            1 -> {
                findViewById<TextView>(ResourceIds.countryLabel).gone()
                findViewById<EditText>(ResourceIds.zoneEdit).gone()
                findViewById<TextView>(ResourceIds.tipText).gone()
                findViewById<LinearLayout>(ResourceIds.phoneRow).visible()
                findViewById<LinearLayout>(ResourceIds.accountRow).gone()
                findViewById<LinearLayout>(ResourceIds.passwordRow1).visible()
                findViewById<LinearLayout>(ResourceIds.codeRow).gone()
                findViewById<LinearLayout>(ResourceIds.passwordRow2).gone()
                findViewById<TextView>(ResourceIds.switchLoginTypeText).text =
                    getString(ResourceIds2.switchToPhoneLogin)
            }
            2 -> {
                findViewById<LinearLayout>(ResourceIds.phoneRow).gone()
                findViewById<LinearLayout>(ResourceIds.accountRow).visible()
                findViewById<LinearLayout>(ResourceIds.passwordRow1).gone()
                findViewById<LinearLayout>(ResourceIds.codeRow).gone()
                findViewById<LinearLayout>(ResourceIds.passwordRow2).visible()
                findViewById<TextView>(ResourceIds.switchLoginTypeText).text =
                    getString(ResourceIds2.forgetPassword)
            }
        }
    }

    /**
     * Reads the current mode's fields, checks them in order (zone, then identifier, then
     * password), checks the agreement box, then starts an asynchronous login. Any failed check
     * shows a toast and returns before loading starts.
     */
    private fun login() {

        // Modes 1 and 2 never read the zone field, so they send this default.
        var countryCode = "86"
        var phoneNumber = String()
        var password = String()
        //0 手机号登陆，1是密码登陆，2是账号登陆
        when (loginType) {
            0 -> {
                phoneNumber = findViewById<EditText>(ResourceIds.phoneEdit).text.toString()
                // In mode 0 the text from this field is sent as typed, while modes 1 and 2 pass
                // theirs through PasswordHasher.md5.
                password = findViewById<EditText>(ResourceIds.passwordEdit).text.toString()
                countryCode = findViewById<EditText>(ResourceIds.zoneEdit).text.toString()
                if (countryCode.isEmpty()) {
                    ToastUtils2.showToast(ResourceIds2.zoneEmptyTip)
                    return
                } else if (phoneNumber.isEmpty()) {
                    ToastUtils2.showToast(ResourceIds2.accountEmptyTip)
                    return
                } else if (password.isEmpty()) {
                    ToastUtils2.showToast(ResourceIds2.passwordEmptyTip)
                    return
                }
            }
            1 -> {
                phoneNumber = findViewById<EditText>(ResourceIds.phoneEdit).text.toString()
                password =
                    findViewById<EditText>(ResourceIds.passwordEdit1).text.toString()
                if (phoneNumber.isEmpty()) {
                    ToastUtils2.showToast(ResourceIds2.accountEmptyTip)
                    return
                } else if (password.isEmpty()) {
                    ToastUtils2.showToast(ResourceIds2.passwordEmptyTip)
                    return
                } else {
                    // The text is hashed only after both emptiness checks, so those checks apply
                    // to the typed text.
                    password = PasswordHasher.md5(password)
                }
                if (!findViewById<CheckBox>(ResourceIds.agreeCheckBox).isChecked) {
                    ToastUtils2.showToast(ResourceIds2.agreementUncheckedTip)
                    return
                }
            }

            2 -> {
                phoneNumber = findViewById<EditText>(ResourceIds.accountEdit).text.toString()
                password =
                    findViewById<EditText>(ResourceIds.passwordEdit2).text.toString()
                if (phoneNumber.isEmpty()) {
                    ToastUtils2.showToast(ResourceIds2.accountEmptyTip)
                    return
                } else if (password.isEmpty()) {
                    ToastUtils2.showToast(ResourceIds2.accountPasswordEmptyTip)
                    return
                } else {
                    password = PasswordHasher.md5(password)
                }
            }
        }

        // Every mode needs the agreement box ticked. Because this comes after field validation, a
        // missing-field toast appears first.
        if (!findViewById<CheckBox>(ResourceIds.agreeCheckBox).isChecked) {
            ToastUtils2.showToast(ResourceIds2.agreementUncheckedTip)
            return
        }

        // Both callbacks below call hideLoading, so every path after this point ends the loading
        // state.
        showLoading()
        // Runs before every attempt, including attempts that later fail.
        IMApp.logout()
        AppGlobals.loginByAccount(
            countryCode,
            phoneNumber,
            password,
            loginType,
            object : LoginCallback {
                // Shows the server's message and posts a login event with a null user and status
                // 0. The screen stays open so the user can retry.
                override fun onError(data: String?, code: Int, message: String?) {
                    ToastUtils2.showToast(message)
                    hideLoading()
                    EventBus.getDefault().post(IMLoginEvent.getInstance(null, 0, true))
                }

                // The cast requires a non-null UserInfo. Anything else throws here, after
                // hideLoading but before the event is posted and finish runs.
                override fun onSuccess(userInfo: Any?) {
                    hideLoading()
                    EventBus.getDefault()
                        .post(IMLoginEvent.getInstance(userInfo as UserInfo, 1, true))
                    finish()
                }

            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates the get-code button once the activity is
        // destroyed.
        mCountDownTimerUtils?.cancel()
    }
}
