/*
 * Converts the ranking reply into IM users for IMApp.recommAnchor; a null reply sets null, and a
 * failure keeps the earlier list.
 */
package com.velvera.live.api

import com.solrenor.im.IMApp
import com.solrenor.lib.entity.User
import com.velvera.base.net.RequestListener
import com.velvera.live.entity.IMAnchor

/**
 * The friends tab asks for the anchor ranking; its anchors become the IM users of the
 * recommended-anchors header there (IMApp.recommAnchor).
 */
class GlobalViewModelHostRankingListClosure : RequestListener<List<IMAnchor>>() {
    override fun onSuccess(data: List<IMAnchor>?) {
        IMApp.recommAnchor.value = data?.map { anchor ->
            User().apply {
                id = anchor.free_id.toLong()
                fid = anchor.free_fid
                nickName = anchor.nickname
                headUrl = anchor.portrait
                // Every converted user is marked with user type 1; its other fields keep the
                // defaults of User().
                userType = 1
            }
        }
    }

    override fun onFail(e: Throwable?) {
    }
}
