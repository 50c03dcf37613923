/*
 * Handles the update check reply by showing UpdateDialog on the given context; an empty reply or a
 * failure shows nothing.
 */
package com.velvera.live.api

import android.content.Context
import com.velvera.base.net.RequestListener
import com.velvera.live.common.UpdateDialog
import com.velvera.live.entity.CheckUpdate

/**
 * Offers the new version when the server says there is one (is_up 1); a forced update (is_force
 * 1) cannot be cancelled.
 */
class GlobalViewModelCheckUpdateClosure(private val context: Context) : RequestListener<CheckUpdate>() {
    override fun onSuccess(data: CheckUpdate?) {
        if (data == null || data.is_up() != 1) return
        // A missing notice is shown as empty text, while up_url is passed on as received.
        UpdateDialog.show(context, data.up_url, data.up_notice ?: "", isForceUpdate = data.is_force() == 1)
    }

    override fun onFail(e: Throwable?) {
    }
}
