/*
 * Shows one switch that mirrors whether MessageFloatingService is running. Turning it off stops
 * the service. Turning it on starts the service when overlays are allowed; otherwise the switch
 * springs back and the system overlay-permission page opens. onResume syncs the switch from the
 * service state again.
 */
package com.velvera.live.main.schedule.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.velvera.base.activity.BaseActivity
import com.velvera.base.vm.DefaultViewModel
import com.velvera.live.main.schedule.match.MessageFloatingService

/**
 * Schedule settings: the floating notice of match events (goals, scores) shown over other apps.
 * Turning it on needs the overlay permission, which the system settings grant.
 */
class MatchSettingActivity : BaseActivity<DefaultViewModel>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MatchSettingActivity::class.java))
        }
    }

    /**
     * Set in onCreate, which runs before onResume reads it.
     */
    private lateinit var floatingSwitch: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("赛事设置")
        val padding = (16 * resources.displayMetrics.density).toInt()
        floatingSwitch = SwitchCompat(this).apply {
            text = "比赛消息悬浮提醒"
            setPadding(padding, padding, padding, padding)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.TOP
            addView(floatingSwitch)
        })
        // The listener also fires for the code's own isChecked writes. When the new state already
        // matches the service, it returns at once, e.g. when onResume sets true while the service
        // runs.
        floatingSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == MessageFloatingService.isStart) return@setOnCheckedChangeListener
            if (!isChecked) {
                MessageFloatingService.stopSelf()
            } else if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
                // Reached below API 23, which has no runtime overlay check, or once overlays are
                // allowed.
                startService(Intent(this, MessageFloatingService::class.java))
            } else {
                // Reset before leaving, because the permission is not granted yet. On return,
                // onResume sets the switch from the service state, and the user turns it on again.
                floatingSwitch.isChecked = false
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        floatingSwitch.isChecked = MessageFloatingService.isStart
    }
}
