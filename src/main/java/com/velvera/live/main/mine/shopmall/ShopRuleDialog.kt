/*
 * Shows the points-mall rules in a plain alert dialog with a single button.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The rules of the points mall: how points are earned and spent.
 */
object ShopRuleDialog {
    fun show(context: Context) {
        // With a null listener, the button only closes the dialog.
        AlertDialog.Builder(context)
            .setTitle("积分规则")
            .setMessage(
                "1. 完成每日任务（登录、关注比赛、分享等）可获得积分。\n" +
                    "2. 积分可在积分商城兑换商品，兑换后积分即时扣除。\n" +
                    "3. 兑换记录可在“我的兑换”中查看。"
            )
            .setPositiveButton("我知道了", null)
            .show()
    }
}
