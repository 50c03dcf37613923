/*
 * Chooses between two dialogs from the cached user info: a notice for a verified user, otherwise
 * an offer that opens VerifyActivity.
 */
package com.velvera.live.main.mine.verify

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.velvera.live.entity.User

/**
 * The real-name state of the profile: a verified user is told so; anyone else is offered the
 * verification.
 */
object VerifyDialog {
    fun show(context: Context) {
        // Only realStatus 1 counts as verified; missing user info or any other value leads to the
        // offer.
        if (User.getUserInfo()?.realStatus == 1) {
            AlertDialog.Builder(context)
                .setTitle("实名认证")
                .setMessage("您已完成实名认证")
                .setPositiveButton("确定", null)
                .show()
            return
        }
        AlertDialog.Builder(context)
            .setTitle("实名认证")
            .setMessage("您还未完成实名认证，是否现在认证？")
            .setNegativeButton("取消", null)
            .setPositiveButton("去认证") { _, _ -> VerifyActivity.start(context) }
            .show()
    }
}
