/*
 * Dialog callback where declining does nothing and confirming opens LoginActivity with false,
 * using AppGlobals' context.
 */
package com.velvera.live.room.chat

import app.core.AppGlobals
import com.solrenor.im.common.NAskDialog
import com.solrenor.im.login.LoginActivity

class ChatFragmentOnErrorEventClosure : NAskDialog.Callback {

    override fun onNegative() {}

    override fun onPositive() {
        LoginActivity.start(AppGlobals.getContext(), false)
    }

}
