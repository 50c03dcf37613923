/*
 * Builds the about screen in code: the app name, a version line and two tappable links. Each link
 * formats its string resource with the H5 host, appends the channel and opens the result in
 * WebActivity.
 */
package com.velvera.live.main.mine.setting.about

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppGlobals
import app.res2.ResourceIds2
import com.solrenor.im.IMApp
import com.solrenor.lib.activity.WebActivity
import com.velvera.base.activity.BaseActivity
import com.velvera.base.util.Config
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.R

/**
 * About the app: its name and version, and the user agreement and privacy policy pages.
 */
class AboutActivity : BaseActivity<DefaultViewModel>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("关于我们")
        // Converts 16 dp to pixels, the base for all the padding here.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding * 2, padding, padding)
            addView(TextView(context).apply {
                setText(R.string.app_name)
                textSize = 20f
                setTextColor(Color.BLACK)
            })
            addView(TextView(context).apply {
                // The version name is shown with a V in front.
                text = "V" + Config.versionName
                setPadding(0, padding / 2, 0, padding * 2)
            })
            addView(link("用户协议", ResourceIds2.userAgreementUrl))
            addView(link("隐私政策", ResourceIds2.privacyPolicyUrl))
        })
    }

    /**
     * urlRes must be a string resource with one format placeholder, which is filled with
     * IMApp.HOST.
     */
    private fun link(title: String, urlRes: Int) = TextView(this).apply {
        val padding = (12 * resources.displayMetrics.density).toInt()
        text = title
        // The literal does not fit in an Int, so Kotlin reads it as a Long. toInt keeps the 32-bit
        // ARGB colour.
        setTextColor(0xFF3F7BF5.toInt())
        setPadding(padding, padding, padding, padding)
        // The address takes the H5 host as its format argument, with the channel appended.
        setOnClickListener {
            WebActivity.start(it.context, getString(urlRes, IMApp.HOST) + "?channel=" + AppGlobals.channel, true)
        }
    }
}
