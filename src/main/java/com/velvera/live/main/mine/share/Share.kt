/*
 * Opens the system share sheet with the given text, starting it from the application context so
 * callers need no activity.
 */
package com.velvera.live.main.mine.share

import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.Utils

/**
 * Shares the app's invitation text through the system share sheet.
 */
object Share {
    fun share(text: String) {
        Utils.getApp().startActivity(IntentUtils.getShareTextIntent(text))
    }
}
