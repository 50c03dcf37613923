/*
 * Acts as a no-argument factory: each invoke call wraps a newly built TextLiveAdapter in a new
 * EmptyAdapter and returns it.
 */
package com.velvera.live.match.realtime.football

import com.velvera.live.common.EmptyAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object RealtimeFragmentTextLiveAdapterClosure2 : () -> EmptyAdapter<TextLiveAdapter> {

    override fun invoke(): EmptyAdapter<TextLiveAdapter> {
        return EmptyAdapter(TextLiveAdapter())
    }
}
