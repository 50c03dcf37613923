/*
 * Pauses the calling thread for ten seconds as the work step of the refresh timer that
 * RealtimeViewModel.delay schedules. The string argument is ignored, and the single shared
 * INSTANCE is reused on every call.
 */
package com.velvera.live.match.realtime.basketball;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RealtimeViewModel$delay$1 extends Lambda implements Function1 {
    public static final RealtimeViewModel$delay$1 INSTANCE = new RealtimeViewModel$delay$1();

    public RealtimeViewModel$delay$1() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    // Waits ten seconds before the next refresh.
    public final void invoke(String str) {
        try {
            Thread.sleep(10000L);
        } catch (Throwable e) {
            // Any Throwable, including an interrupt during the sleep, is rethrown unchanged and
            // unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
