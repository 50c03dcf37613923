/*
 * Blocks the calling thread for ten seconds and then returns, ignoring its String argument.
 * RealtimeViewModel.delay runs it through FunctionKt.rx as the wait before a refetch.
 */
package com.velvera.live.match.realtime.football;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class RealtimeViewModel$delay$1 extends Lambda implements Function1 {
    public static final RealtimeViewModel$delay$1 INSTANCE = new RealtimeViewModel$delay$1();

    public RealtimeViewModel$delay$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Generic entry point: casts the argument to String and returns Unit so the call fits
        // Function1.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        try {
            Thread.sleep(10000);
        } catch (Throwable thrown) {
            // An InterruptedException from sleep is rethrown unchanged even though invoke declares
            // no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast does nothing at runtime and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
