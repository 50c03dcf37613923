/*
 * Stores a match-list response in GlobalViewModel.starMatch under its type key, then publishes
 * that type through starMatchChanged so observers re-read the map; onFinish clears the type's
 * loading flag.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.Match

class GlobalViewModelStarMatchClosure2(
    val type: Int?,
    model: GlobalViewModel
) :
    RequestListener<List<Match>>(model) {
    override fun onFail(e: Throwable) {
        // A null entry records the failure, and observers are still notified.
        GlobalViewModel.starMatch[type] = null
        GlobalViewModel.starMatchChanged.value = type
    }

    override fun onFinish() {
        super.onFinish()
        GlobalViewModel.isLoadingStarMatch[type] = false
    }

    override fun onSuccess(data: List<Match>) {
        GlobalViewModel.starMatch[type] = data
        GlobalViewModel.starMatchChanged.value = type
    }
}
