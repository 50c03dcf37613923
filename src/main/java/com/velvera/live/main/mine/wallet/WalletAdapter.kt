/*
 * Shows the wallet screen as one scrolling list: a header layout with the current user's coin
 * balance, money text and recharge and withdraw buttons, followed by task rows drawn by the nested
 * TaskAdapter. The header reads User.getUserInfo() again on every bind, so it reflects whatever
 * user info exists at that moment. Each task row's button is styled from the task's status code,
 * and its taps go through the adapter's child-click mechanism rather than being handled in this
 * file.
 */
package com.velvera.live.main.mine.wallet

import android.graphics.Color
import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Task
import com.velvera.live.entity.User
import com.velvera.live.main.mine.wallet.recharge.RechargeActivity
import com.velvera.live.main.mine.wallet.withdraw.WithdrawActivity

class WalletAdapter : BaseHeaderAdapter<WalletAdapter.TaskAdapter>(TaskAdapter()) {
    override fun getHeaderLayout(): Int {
        return R.layout.activity_my_wallet
    }

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
        holder?.run {
            // With no user info the balance falls back to 0 and shows "0", while the money line
            // below is set to null and shows empty.
            getTextView(R.id.tvMyBallCoin).text = (User.getUserInfo()?.balance ?: 0).toString()
            getTextView(R.id.tvMyMoney).text = User.getUserInfo()?.moneyString
            getView(R.id.buttonRecharge).setOnClickListener {
                RechargeActivity.start(it.context)
            }
            getView(R.id.buttonWithdraw).setOnClickListener {
                WithdrawActivity.start(it.context)
            }
        }
    }

    class TaskAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
        /**
         * Has no setter that refreshes the list, so whoever assigns it must also notify the
         * adapter; null counts as zero rows.
         */
        var data: List<Task>? = null

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseAdapter.BaseViewHolder {
            return parent.newBaseViewHolder(R.layout.item_my_wallet_task, this)
        }

        override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
            // getOrNull makes an out-of-range position bind nothing instead of throwing.
            data?.getOrNull(position)?.run {
                holder.getImageView(R.id.ivIcon).load(icon)
                holder.getTextView(R.id.tvName).text = name
                holder.getTextView(R.id.tvReward)
                    .text = holder.context.getString(R.string.rewardMoney, "$coin")
                // Registers the button as a child-click target; what a tap does is decided by the
                // child-click listener, not here.
                holder.addOnChildClickListener(R.id.button)
                val button = holder.getTextView(R.id.button)
                // Only statuses 0, 1 and 2 are styled; any other value leaves the recycled button
                // with whatever text and colours it had from its previous row.
                when (status) {
                    0 -> {
                        button.text = getString(R.string.makeTask)
                        button.setTextColor(getColor(R.color._FF4949))
                        button.setBackgroundResource(R.drawable.shape_my_wallet_task_todo)
                    }
                    1 -> {
                        button.text = getString(R.string.reward)
                        button.setTextColor(Color.WHITE)
                        button.setBackgroundResource(R.drawable.shape_my_wallet_task_get)
                    }
                    2 -> {
                        button.text = getString(R.string.finishAll)
                        button.setTextColor(getColor(R.color._878787))
                        button.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }
    }
}
