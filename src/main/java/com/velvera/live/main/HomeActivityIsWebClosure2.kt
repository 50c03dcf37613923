package com.velvera.live.main

import app.util.MessageContents

internal object HomeActivityIsWebClosure2 : () -> Boolean {
    /**
     * Absent key reads as false.
     */
    override fun invoke(): Boolean = MessageContents.getBoolean("WebAPP", false)
}
