package com.velvera.live.main

import app.util.AppPrefs

/**
 * Reports the stored "WebAPP" preference flag, false when it is unset.
 */
internal object HomeActivityIsWebClosure2 : () -> Boolean {
    override fun invoke(): Boolean = AppPrefs.getBoolean("WebAPP", false)
}
