/*
 * An empty callback for an action log upload; responses and errors are both ignored, and nothing
 * is retried.
 */
package com.velvera.live.api

import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * Reply of an action log upload; nothing depends on it, so it is dropped.
 */
class GlobalViewModelLogActionClosure : StringCallback() {
    override fun onResponse(response: String?) {
    }

    override fun onError(call: Call?, e: Exception?) {
    }
}
