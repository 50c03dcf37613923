/*
 * Acts as a no-argument factory: each invoke call wraps a newly built EventAdapter in a new
 * EmptyAdapter and returns it.
 */
package com.velvera.live.match.realtime.football

import com.velvera.live.common.EmptyAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object RealtimeFragmentEventAdapterClosure2 : () -> EmptyAdapter<EventAdapter> {

    override fun invoke(): EmptyAdapter<EventAdapter> {
        return EmptyAdapter(EventAdapter())
    }
}
