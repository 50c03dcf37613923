package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.IMAnchor

/**
 * The friends tab asks for the anchor ranking to refresh it on the server side; no page reads the
 * list from here (the anchor page asks for it through its own view model), so the reply is
 * dropped.
 */
class GlobalViewModelHostRankingListClosure : RequestListener<List<IMAnchor>>() {
    override fun onSuccess(data: List<IMAnchor>?) {
    }

    override fun onFail(e: Throwable?) {
    }
}
