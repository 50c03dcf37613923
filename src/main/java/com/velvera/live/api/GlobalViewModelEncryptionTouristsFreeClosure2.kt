/*
 * Completes a guest session. Unlike the phone login, it loads no user info, anchors, leagues or
 * tasks, and reports no task: only the server config and the followed matches are loaded.
 */
package com.velvera.live.api

import com.solrenor.im.IMApp
import com.velvera.base.net.RequestListener
import com.velvera.live.entity.LoginInfo
import com.velvera.live.entity.User
import com.velvera.live.event.LoginFreeLanEvent
import org.greenrobot.eventbus.EventBus

/**
 * Session of a guest: the customer id of the reply is the guest id (the heartbeat and the Mine
 * page read it). The server config is loaded for the guest, and the pages waiting for a login hear
 * of it through the sticky LoginFreeLanEvent.
 */
class GlobalViewModelEncryptionTouristsFreeClosure2(private val isLoginUser: Boolean) :
    RequestListener<LoginInfo>() {
    override fun onSuccess(data: LoginInfo?) {
        // A null reply leaves the guest id unset and posts no event.
        if (data == null) return
        // The login reply carries the base of the H5 pages (WebUtil.getUrl)
        IMApp.webH5Url = data.score_h5_url ?: IMApp.webH5Url
        // setGuestId also posts the id to GlobalViewModel.guestId, so observers of that LiveData
        // learn the guest id here.
        User.setGuestId(data.id)
        GlobalViewModel.getServerConfig()
        GlobalViewModel.getFocusMatch()
        LoginFreeLanEvent.INSTANCE.isLoginByUser = isLoginUser
        EventBus.getDefault().postSticky(LoginFreeLanEvent.INSTANCE)
    }

    override fun onFail(e: Throwable?) {
    }
}
