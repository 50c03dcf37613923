/*
 * Unlike the server config callback, a successful null reply clears shareConfig; setValue requires
 * the main thread.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.ShareConfig

/**
 * Publishes the share texts; a failure keeps the earlier ones.
 */
class GlobalViewModelGetShareConfigClosure : RequestListener<ShareConfig>() {
    override fun onSuccess(data: ShareConfig?) {
        GlobalViewModel.shareConfig.value = data
    }

    override fun onFail(e: Throwable?) {
    }
}
