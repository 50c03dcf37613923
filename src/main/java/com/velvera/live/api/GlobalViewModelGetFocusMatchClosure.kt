/*
 * Keeps GlobalViewModel.focusMatch as a copy of the server list, replaced in place rather than
 * swapped for a new list.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener
import com.velvera.live.entity.MatchList

/**
 * Replaces the followed matches with the server's list and tells the pages that show them.
 */
class GlobalViewModelGetFocusMatchClosure : RequestListener<MatchList>() {
    override fun onSuccess(data: MatchList?) {
        GlobalViewModel.focusMatch.clear()
        // A null reply or list leaves the list empty after the clear. Null entries are dropped,
        // and the change signal still fires.
        data?.list?.let { list -> GlobalViewModel.focusMatch.addAll(list.filterNotNull()) }
        GlobalViewModel.focusMatchChanged.value = true
    }

    override fun onFail(e: Throwable?) {
    }
}
