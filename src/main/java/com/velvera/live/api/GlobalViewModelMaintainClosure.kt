/*
 * Shares parseMaintain with the check callback but never touches maintainUrl, so the polled
 * address stays as the check set it. Unreadable replies and errors change nothing.
 */
package com.velvera.live.api

import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * Reply of the maintenance screen's poll: the state goes to isNotMaintain, which the screen
 * watches for withdrawal 0 to open the app again, and to isMaintain, so that it ends there too.
 */
class GlobalViewModelMaintainClosure : StringCallback() {
    override fun onResponse(response: String?) {
        val maintain = parseMaintain(response) ?: return
        GlobalViewModel.isMaintain.value = maintain
        GlobalViewModel.isNotMaintain.value = maintain
    }

    override fun onError(call: Call?, e: Exception?) {
    }
}
