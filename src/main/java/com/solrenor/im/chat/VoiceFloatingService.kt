package com.solrenor.im.chat

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import util.TimeFormatter2
import voice.VoiceCallManager

/**
 * Keeps a voice call's duration running while its screen is closed, and shows it in a small
 * floating window (when the app may draw over other apps). A tap on the window reopens the call
 * screen, which then restores the call from VoiceCallManager. The local broadcasts
 * "action_show_floating" and "action_dismiss_floating" show and hide the window.
 */
class VoiceFloatingService : Service() {

    private val handler = Handler(Looper.getMainLooper())
    private var windowManager: WindowManager? = null
    private var floatingView: TextView? = null
    private var shown = false

    private val tick = object : Runnable {
        override fun run() {
            floatingView?.text = TimeFormatter2.formatDuration(VoiceCallManager.getDuration())
            VoiceCallManager.refreshTimer()
            handler.postDelayed(this, 1000)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_SHOW -> showWindow()
                ACTION_DISMISS -> dismissWindow()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val filter = IntentFilter().apply {
            addAction(ACTION_SHOW)
            addAction(ACTION_DISMISS)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        showWindow()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        dismissWindow()
        instance = null
        super.onDestroy()
    }

    /**
     * The duration runs here only while the window is shown: the call screen runs its own timer
     * while it is open.
     */
    private fun showWindow() {
        if (shown) return
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
        shown = true
        if (!canDrawOverlays()) return
        val view = floatingView ?: TextView(this).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC2E7D32"))
                cornerRadius = 16 * resources.displayMetrics.density
            }
            text = TimeFormatter2.formatDuration(VoiceCallManager.getDuration())
            setOnClickListener { openCall() }
        }.also { floatingView = it }
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            y = (96 * resources.displayMetrics.density).toInt()
        }
        windowManager?.addView(view, params)
        view.visibility = View.VISIBLE
    }

    private fun dismissWindow() {
        handler.removeCallbacks(tick)
        shown = false
        val view = floatingView ?: return
        if (view.parent != null) {
            windowManager?.removeView(view)
        }
    }

    private fun openCall() {
        dismissWindow()
        val intent = Intent(this, VoiceChatActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun canDrawOverlays(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)

    companion object {
        private const val ACTION_SHOW = "action_show_floating"
        private const val ACTION_DISMISS = "action_dismiss_floating"

        private var instance: VoiceFloatingService? = null

        fun isStart(): Boolean = instance != null

        fun stopSelf() {
            instance?.stopSelf()
        }
    }
}
