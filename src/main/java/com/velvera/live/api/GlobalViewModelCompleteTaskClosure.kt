/*
 * Handles the reply of a task completion report; a false or null reply and a failure do nothing.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener

/**
 * A finished task earns points, so the user info (with the balance) is loaded again.
 */
class GlobalViewModelCompleteTaskClosure : RequestListener<Boolean>() {
    override fun onSuccess(data: Boolean?) {
        if (data == true) GlobalViewModel.refreshUserInfo()
    }

    override fun onFail(e: Throwable?) {
    }
}
