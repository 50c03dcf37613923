/*
 * Acts as a no-argument factory that returns a new IconAdapter on every invoke call.
 */
package com.velvera.live.match.realtime.football

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object RealtimeFragmentIconAdapterClosure2 : () -> IconAdapter {

    override fun invoke(): IconAdapter {
        return IconAdapter()
    }
}
