/*
 * Updates GlobalViewModel.serverConfig only with a non-null reply, so a successful empty reply
 * also keeps the previous config.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.ServerConfig

/**
 * Publishes the server config; a failure keeps the earlier one.
 */
class GlobalViewModelGetServerConfigClosure : RequestListener<ServerConfig>() {
    override fun onSuccess(data: ServerConfig?) {
        if (data != null) GlobalViewModel.serverConfig.value = data
    }

    override fun onFail(e: Throwable?) {
    }
}
