/*
 * A blocking step that waits and passes its value through unchanged, for a chain that runs on a
 * background thread.
 */
package com.velvera.live.api

/**
 * The wait before the notice config is asked again: 30 seconds, the period the notice screen
 * polls with. It runs off the main thread and hands its input on.
 */
internal object GlobalViewModelDelayNoticeConfigClosure : (String) -> String {
    override fun invoke(input: String): String {
        Thread.sleep(30_000L)
        return input
    }
}
