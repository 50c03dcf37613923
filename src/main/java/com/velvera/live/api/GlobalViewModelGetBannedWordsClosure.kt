/*
 * Stores the banned words; a successful request with a null reply replaces the list with null.
 */
package com.velvera.live.api

import com.velvera.base.net.RequestListener

/**
 * Keeps the words that room chat masks; a failure keeps the earlier list.
 */
class GlobalViewModelGetBannedWordsClosure : RequestListener<List<String>>() {
    override fun onSuccess(data: List<String>?) {
        GlobalViewModel.bannedWords = data
    }

    override fun onFail(e: Throwable?) {
    }
}
