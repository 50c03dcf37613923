/*
 * Completes a phone login. It updates the H5 base, starts reloading the user's data, reports the
 * login task only for a user-initiated login, and posts the sticky event last. The loads it starts
 * are asynchronous, so they may finish after the event is delivered.
 */
package com.velvera.live.api

import com.solrenor.im.IMApp
import com.velvera.base.net.RequestListener
import com.velvera.live.entity.LoginInfo
import com.velvera.live.event.LoginFreeLanEvent
import org.greenrobot.eventbus.EventBus

/**
 * Session of a user signed in with a phone (the login info is stored before this runs). On
 * success the user's data is loaded again and the pages waiting for a login hear of it through the
 * sticky LoginFreeLanEvent, which tells whether the user signed in just now ([isLoginUser]) or was
 * signed in automatically.
 */
class GlobalViewModelEncryptionCustomerLoginFreeClosure2(private val isLoginUser: Boolean) :
    RequestListener<LoginInfo>() {
    override fun onSuccess(data: LoginInfo?) {
        // A null reply stops here, so no event is posted and the waiting pages are not notified.
        if (data == null) return
        // The login reply carries the base of the H5 pages (WebUtil.getUrl)
        IMApp.webH5Url = data.score_h5_url ?: IMApp.webH5Url
        GlobalViewModel.refreshUserInfo()
        GlobalViewModel.starAnchor()
        GlobalViewModel.starLeague()
        GlobalViewModel.getServerConfig()
        GlobalViewModel.getFocusMatch()
        // Task "1" is the login task.
        if (isLoginUser) GlobalViewModel.completeTask("1")
        // The shared INSTANCE is changed before posting; a sticky event also reaches pages that
        // subscribe later, and it carries the flag of the latest login.
        LoginFreeLanEvent.INSTANCE.isLoginByUser = isLoginUser
        EventBus.getDefault().postSticky(LoginFreeLanEvent.INSTANCE)
    }

    override fun onFail(e: Throwable?) {
    }
}
