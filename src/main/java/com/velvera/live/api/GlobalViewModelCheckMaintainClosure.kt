/*
 * Handles the reply of a maintenance check and shares parseMaintain with the maintenance screen's
 * poll callback. The reply is parsed, the polling address is recorded only while maintenance is
 * on, and then both LiveData get the same parsed object.
 */
package com.velvera.live.api

import app.upload.GsonProvider
import com.velvera.live.dao.Maintain
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * Reply of a maintenance address ({"withdrawal": n}). Withdrawal 1 means the service is under
 * maintenance: the address is kept for the maintenance screen's polling. The state goes to both
 * isMaintain and isNotMaintain, so neither keeps an old one. A failed or unreadable check changes
 * nothing.
 */
class GlobalViewModelCheckMaintainClosure(private val url: String?) : StringCallback() {
    override fun onResponse(response: String?) {
        val maintain = parseMaintain(response) ?: return
        if (maintain.withdrawal == 1) {
            // A null url is stored as an empty string, so maintainUrl is not set to null here.
            GlobalViewModel.maintainUrl = url ?: ""
        }
        GlobalViewModel.isMaintain.value = maintain
        GlobalViewModel.isNotMaintain.value = maintain
    }

    override fun onError(call: Call?, e: Exception?) {
    }
}

/**
 * The maintenance state of a reply; null when the text is not one.
 */
internal fun parseMaintain(text: String?): Maintain? = try {
    // Gson returns null for null or empty text, which callers treat like a parse failure;
    // malformed JSON throws JsonSyntaxException, a RuntimeException caught below.
    GsonProvider.gson.fromJson(text, Maintain::class.java)
} catch (e: RuntimeException) {
    null
}
