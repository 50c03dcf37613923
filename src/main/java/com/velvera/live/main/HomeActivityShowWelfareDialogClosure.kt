/*
 * Handles the welfare dialog's join action by converting redUrl with the base toInt helper,
 * building an "activityDetail" web URL from it and opening it in WebActivity.
 */
package com.velvera.live.main

import com.solrenor.lib.activity.WebActivity
import com.velvera.base.util.toInt
import com.velvera.live.api.WebUtil
import com.velvera.live.common.WelfareDialog

class HomeActivityShowWelfareDialogClosure(private val redUrl: String, private val activity: HomeActivity) : WelfareDialog.Callback {
    override fun onJoinIt() {
        val url = WebUtil.getActivityUrl("activityDetail",redUrl.toInt())
        WebActivity.start(activity, url)
    }

}
