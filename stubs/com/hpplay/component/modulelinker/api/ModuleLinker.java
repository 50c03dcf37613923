// Stand-in for the Lelink SDK's module linker (com.hpplay.component.modulelinker, not served by any
// registry). The SDK's host, which links its modules by method key, is not part of this project:
// no module is linked here, so every call by key fails as an unlinked call does, and the callers'
// own fallbacks run.
package com.hpplay.component.modulelinker.api;

import android.app.Application;
import android.content.Context;

public final class ModuleLinker {
    private static final ModuleLinker INSTANCE = new ModuleLinker();

    private ModuleLinker() {
    }

    public static ModuleLinker getInstance() {
        return INSTANCE;
    }

    /** Calls the linked module method with this key; none is linked, so this always throws. */
    public Object callMethod(String methodKey, Object... args) {
        throw new IllegalStateException("no module linked for method " + methodKey);
    }

    /** The running application, as the host would hand it to its modules. */
    public Context getContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
