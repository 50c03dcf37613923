package com.velvera.live.common

import com.velvera.base.model.BaseModel
import com.solrenor.lib.http.Response
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.Msg
import com.velvera.live.entity.User
import rx.Observable

/**
 * Gives an implementing class default calls to follow or unfollow an anchor for the current User.
 * Both build the same Model.encryptionFollowHost request with the user's uid and checkType,
 * differing only in the last flag: 1 to follow and 0 to unfollow. Each returns the request's
 * Observable to the caller.
 */
interface SubscribeAnchorViewModel {

    val viewModel: BaseViewModel<out BaseModel>

    fun starAnchor(anchorId: String): Observable<Response<Msg>> {
        // Only following logs an action through GlobalViewModel before the request.
        GlobalViewModel.logAction(9)
        return Model.encryptionFollowHost(
            User.uid,
            User.checkType,
            anchorId,
            1
        )
    }

    fun unStarAnchor(anchorId: String): Observable<Response<Msg>> {
        val result = Model.encryptionFollowHost(
            User.uid,
            User.checkType,
            anchorId,
            0
        )
        return result
    }
}
