package com.solrenor.im.detail

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.res2.ResourceIds2
import com.solrenor.im.R

// The Java companion is reached through its static field.
private val complain: ComplainActivity.Companion = ComplainActivity.Companion

/**
 * The "more" menu of a friend's page: put on or take off the blacklist, delete the friend,
 * complain about the user.
 */
class MemberDetailDialog {

    interface Callback {
        fun dropBlackList()

        fun del()
    }

    companion object {
        /**
         * black: the friend is on the blacklist now, so the first entry takes them off.
         */
        fun show(context: Context?, black: Boolean, callback: Callback, userId: Long) {
            context ?: return
            val items = arrayOf(
                context.getString(if (black) R.string.member_action_unblack else R.string.member_action_black),
                context.getString(ResourceIds2.actionDelete),
                context.getString(R.string.member_action_complain)
            )
            AlertDialog.Builder(context)
                .setItems(items) { dialog, which ->
                    dialog.dismiss()
                    when (which) {
                        0 -> callback.dropBlackList()
                        1 -> callback.del()
                        else -> complain.start(context, userId)
                    }
                }
                .show()
        }
    }
}
