/*
 * Adds follow and unfollow actions for a match to any type that supplies a BaseViewModel, which is
 * handed to each RequestListener. Both calls go through Model, and both success paths call
 * GlobalViewModel.starMatch with the match type. Following also logs an action and completes a
 * task, while any failure only shows a toast.
 */
package com.velvera.live.common

import com.blankj.utilcode.util.ToastUtils
import com.velvera.base.model.BaseModel
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.Match

interface SubscribeMatchViewModel {
    val viewModel: BaseViewModel<out BaseModel>

    fun starMatch(match: Match?) {
        GlobalViewModel.logAction(8) // 关注比赛
        // The request sends a single "id_type" string, so id 12 and type 1 give "12_1"; the
        // unfollow call instead passes type and id as separate values.
        Model.starMatch(listOf("${match?.id}_${match?.type}"))?.subscribe(object : RequestListener<Boolean>(viewModel) {
            override fun onSuccess(b: Boolean) {
                GlobalViewModel.starMatch(match?.type)
                // 订阅比赛任务
                GlobalViewModel.completeTask("2")
            }

            override fun onFail(e: Throwable) {
                ToastUtils.showShort(R.string.subscribe_fail)
            }
        })
    }

    fun unStarMatch(match: Match?) {
        Model.unStarMatch(match?.type, match?.id)?.subscribe(object : RequestListener<Boolean>(viewModel) {
            override fun onSuccess(b: Boolean) {
                GlobalViewModel.starMatch(match?.type)
            }

            override fun onFail(e: Throwable) {
                ToastUtils.showShort(R.string.unsubscribe_fail)
            }
        })
    }
}
