/*
 * Settings screen that routes its buttons to other screens, to cache clearing in SettingViewModel,
 * and to sign-out. The activity is itself the AskDialog callback for the logout prompt. Confirming
 * there runs onPositive, which calls User.exit() and closes the screen. A successful account
 * deletion reaches the same onPositive. The cache size arrives through the view model's cacheSize
 * LiveData and is shown formatted as a file size.
 */
package com.velvera.live.main.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.net.RequestListener
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.Config
import com.velvera.base.util.toFileSize
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.common.AskDialog
import com.velvera.live.entity.User
import com.velvera.live.main.mine.profile.ProfileActivity
import com.velvera.live.main.mine.setting.about.AboutActivity
import com.velvera.live.main.mine.setting.password.SmsCodeActivity
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseStatefulActivity<SettingViewModel>(), AskDialog.Callback {
    companion object {
        /**
         * Does nothing when context is null, so callers holding a nullable context can call it
         * directly.
         */
        fun start(context: Context?) {
            context?.let {
                context.startActivity(Intent(context, SettingActivity::class.java))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)


        buttonAbout.setOnClickListener {
            AboutActivity.start(it.context)
        }

        tvVersion.text = Config.versionName

        buttonClearCache.setOnClickListener {
            viewModel.clearCache()
        }

        buttonPwd.setOnClickListener {
            SmsCodeActivity.start(this)
        }

        buttonExit.setOnClickListener {
            AskDialog.askLogout(this, this)
        }
        findViewById<View>(R.id.buttonProfile).setOnClickListener {
            // Opens the profile only when GlobalViewModel.checkLogin() returns true; otherwise
            // nothing is started here.
            if (GlobalViewModel.checkLogin()) ProfileActivity.start(it.context)
        }
        findViewById<View>(R.id.buttonChat).setOnClickListener {
            startActivity(Intent(it.context, com.solrenor.im.mine.SettingActivity::class.java))
        }
        // Deleting the account (after a confirm) signs out like a logout
        findViewById<View>(R.id.buttonLogOff).setOnClickListener {
            if (GlobalViewModel.checkLogin()) AskDialog.showUpdate(this, getString(R.string.log_off_ask), object : AskDialog.Callback {
                override fun onPositive() {
                    // Only a successful request signs out; a failure just toasts the error
                    // message, leaving the user signed in and this screen open.
                    GlobalViewModel.logOffCustomer().subscribe(object : RequestListener<Any>() {
                        override fun onSuccess(data: Any?) = this@SettingActivity.onPositive()

                        override fun onFail(e: Throwable?) = ToastUtils.showShort(e?.message)
                    })
                }

                override fun onNegative() {}
            })
        }
        // Read once in onCreate, so the exit button keeps the login state from when the screen was
        // created.
        buttonExit.isEnabled = User.isLogin()

        viewModel.cacheSize.observe(this) {
            tvCache.text = it?.toFileSize()
        }
        // Starts the size lookup; the observer above formats whatever value arrives, and a null
        // value clears the text.
        viewModel.getCacheSize()
    }

    override fun onPositive() {
        User.exit()
        finish()
    }

    override fun onNegative() {}
}
