package com.velvera.live.main.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.Config
import com.velvera.base.util.toFileSize
import com.velvera.live.R
import com.velvera.live.common.AskDialog
import com.velvera.live.entity.User
import com.velvera.live.main.mine.setting.about.AboutActivity
import com.velvera.live.main.mine.setting.password.SmsCodeActivity
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseStatefulActivity<SettingViewModel>(), AskDialog.Callback {
    // A null context is ignored, so callers may pass one without checking.
    companion object {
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
        // The exit button works only while a user is logged in; this is read once at creation and
        // not refreshed.
        buttonExit.isEnabled = User.isLogin()

        // Observe before requesting so the size result always reaches the label; a null size
        // leaves the label empty.
        viewModel.cacheSize.observe(this) {
            tvCache.text = it?.toFileSize()
        }
        viewModel.getCacheSize()
    }

    // Confirming logout clears the user and closes settings, so the disabled exit state is never
    // shown stale.
    override fun onPositive() {
        User.exit()
        finish()
    }

    override fun onNegative() {}
}
