package com.solrenor.im.chat

import android.os.Handler
import android.os.Looper

/**
 * Calls [CountTimer.View.onTick] on the main thread once a second between [start] and [cancel]
 * (the duration display of a voice call).
 */
class CountTimer(private val view: CountTimer.View) {

    interface View {
        fun onTick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            view.onTick()
            handler.postDelayed(this, 1000)
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(tick, 1000)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
