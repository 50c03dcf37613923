/*
 * Answers the overlay permission prompt: declining stores the "SAMLL_VIDEO_SETTING" flag as true,
 * while accepting opens the system overlay permission screen.
 */
package com.velvera.live.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.solrenor.im.common.NAskDialog
import app.util.AppPrefs

class HomeActivityOnEventRequestFloatPermissionClosure1x1(private val activity: HomeActivity) :
    NAskDialog.Callback {
    override fun onNegative() {
        AppPrefs.putBoolean("SAMLL_VIDEO_SETTING", true)
    }

    override fun onPositive() {
        activity.startActivity(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
        )
    }
}
