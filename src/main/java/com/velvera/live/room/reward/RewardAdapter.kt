/*
 * Shows incoming gift notices as sliding rows that vanish after a delay. onGiftNotice either
 * appends a new notice or bumps the count of an equal one already shown. It then schedules a
 * handler message whose what is the notice's hash code, and when that fires, removeReward drops
 * the rows with that hash. The hash code thus serves as the row's key for both the handler and the
 * adapter.
 */
package com.velvera.live.room.reward

import android.os.Handler
import android.os.Message
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.im.message.GroupNotice.GiftNotice
import com.velvera.live.R

import com.chad.library.adapter.base.BaseQuickAdapter

import com.chad.library.adapter.base.animation.SlideInLeftAnimation

import java.lang.ref.WeakReference

/**
 * 打赏播放
 */
class RewardAdapter : BaseQuickAdapter<GiftNotice, BaseViewHolder>(R.layout.item_reward) {

    companion object {
        const val TIME_TO_DISMISS = 5000L
    }

    // Removes the notices whose hash code equals the message's what
    class RemoveRewardHandler(holder: RewardAdapter) : Handler() {
        /**
         * Held weakly so a pending delayed message does not keep the adapter reachable; if the
         * adapter is gone, handleMessage does nothing.
         */
        private val weakReference: WeakReference<RewardAdapter> by lazy {
            WeakReference<RewardAdapter>(holder)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val hashCode = msg.what
            weakReference.get()?.removeReward(hashCode)
        }
    }

    private val handler: RemoveRewardHandler by lazy { RemoveRewardHandler(this) }

    init {
        isAnimationFirstOnly = false
        adapterAnimation = SlideInLeftAnimation()
    }

    override fun convert(holder: BaseViewHolder, item: GiftNotice) {
        holder.getView<TextView>(R.id.tvName).text = item.nickname
        holder.getView<ImageView>(R.id.ivPortrait).load(item.portrait)
        holder.getView<ImageView>(R.id.ivGift).load(item.giftImage)
        holder.getView<TextView>(R.id.tvGift).text = "${getString(R.string.sendOut)}${item.giftName}"
        holder.getView<TextView>(R.id.tvCount).text = "×${item.count}"
    }

    fun onGiftNotice(notice: GiftNotice?) {
        notice ?: return

        // Cancelling the pending removal first restarts the timer, so a repeat 3 s after the first
        // notice keeps the row until 8 s.
        handler.removeMessages(notice.hashCode())

        val findDataNotice = data.find {
            it == notice
        }

        if (findDataNotice == null) {
            isAnimationFirstOnly = false
            addData(notice)
        } else {
            findDataNotice.count = findDataNotice.count + 1

            // Set to true so the updated row does not replay the slide-in; new rows get false so
            // that they animate.
            isAnimationFirstOnly = true
            notifyItemChanged(data.indexOf(findDataNotice))
        }

        handler.sendEmptyMessageDelayed(notice.hashCode(), TIME_TO_DISMISS)
    }

    fun removeReward(hash: Int) {
        data.removeAll {
            it.hashCode() == hash
        }
        isAnimationFirstOnly = true
        notifyDataSetChanged()
    }
}
