package com.solrenor.im.detail

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.res2.ResourceIds2
import com.solrenor.im.R

/**
 * The "more" menu of a friend's page: put on or take off the blacklist, delete the friend.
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
        fun show(context: Context?, black: Boolean, callback: Callback) {
            context ?: return
            val items = arrayOf(
                context.getString(if (black) R.string.member_action_unblack else R.string.member_action_black),
                context.getString(ResourceIds2.actionDelete)
            )
            AlertDialog.Builder(context)
                .setItems(items) { dialog, which ->
                    dialog.dismiss()
                    if (which == 0) callback.dropBlackList() else callback.del()
                }
                .show()
        }
    }
}
