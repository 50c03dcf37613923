/*
 * Handles the notice config reply for an activity. The view model's isShowNoticeConfig flag makes
 * the announcement show once, and delayNoticeConfig keeps the polling going.
 */
package com.velvera.live.api

import android.app.Activity
import com.velvera.base.net.RequestListener
import com.velvera.live.common.AnnDialog
import com.velvera.live.entity.NoticeConfig
import com.velvera.live.main.MainenAnnActivity

// The Java companions are reached through their static fields.
private val mainenAnnActivity: MainenAnnActivity.Companion = MainenAnnActivity.Companion
private val annDialog: AnnDialog.Companion = AnnDialog.Companion

/**
 * notice_open 3 means the service is under maintenance: the notice screen opens with the notice
 * and stays while it lasts. 2 announces a maintenance: the announcement shows once and the config
 * is asked again after a while, so the maintenance screen follows when it starts. Any other value
 * means no notice.
 */
class GlobalViewModelGetNoticeConfigClosure(
    private val activity: Activity,
    private val model: GlobalViewModel
) : RequestListener<NoticeConfig>() {
    override fun onSuccess(data: NoticeConfig?) {
        // A null reply makes the subject null, which matches neither branch, so nothing happens.
        when (data?.notice_open) {
            3 -> mainenAnnActivity.start(activity, data.notice_content)
            2 -> {
                // The flag lives on the view model, so repeated polls during the same announcement
                // do not stack dialogs; nothing here sets it back to false.
                if (!model.isShowNoticeConfig) {
                    model.isShowNoticeConfig = true
                    annDialog.show(activity, data.notice_pre_content)
                }
                // This runs on every reply of 2, whether or not the dialog showed, so polling goes
                // on until the server sends another value.
                model.delayNoticeConfig(activity)
            }
        }
    }

    override fun onFail(e: Throwable?) {
    }
}
