/*
 * Singleton factory whose invoke builds a new LiveActivityAdapter on every call.
 */
package com.velvera.live.room.chat

internal object ChatFragmentIconsAdapterClosure2 : () -> LiveActivityAdapter {
    override fun invoke() = LiveActivityAdapter()
}
