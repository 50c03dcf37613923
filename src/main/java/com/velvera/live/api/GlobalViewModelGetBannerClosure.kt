/*
 * Publishes the advert list to GlobalViewModel.banners with setValue, so it must be delivered on
 * the main thread; null means no adverts.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.Banner

/**
 * Publishes the adverts; a failure publishes none.
 */
class GlobalViewModelGetBannerClosure : RequestListener<List<Banner>>() {
    override fun onSuccess(data: List<Banner>?) {
        GlobalViewModel.banners.value = data
    }

    override fun onFail(e: Throwable?) {
        GlobalViewModel.banners.value = null
    }
}
