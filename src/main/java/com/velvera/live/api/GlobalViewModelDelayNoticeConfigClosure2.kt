/*
 * Observer at the end of the notice polling wait; errors and completion are ignored, and a
 * finishing activity stops the loop of config requests.
 */
package com.velvera.live.api

import android.app.Activity
import rx.Observer

/**
 * Asks for the notice config again once the wait is over, unless the activity has gone.
 */
internal class GlobalViewModelDelayNoticeConfigClosure2(private val activity: Activity) : Observer<String> {
    override fun onNext(t: String?) {
        if (!activity.isFinishing) GlobalViewModel.getNoticeConfig(activity)
    }

    override fun onError(e: Throwable?) {
    }

    override fun onCompleted() {
    }
}
