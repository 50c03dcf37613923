/*
 * Handles the result of the user push-id request by doing nothing on failure or success.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener

class GlobalViewModelSetUserJGPushIdClosure : RequestListener<Boolean>() {
        override fun onFail(e: Throwable) {

        }
        override fun onSuccess(b: Boolean) {

        }
    }
