// Stand-in for the Lelink SDK's module linker (com.hpplay.component.modulelinker, not served by any
// registry). The SDK's host, which links its modules by method key, is not part of this project:
// no module is linked here, so every call by key but the host's display-size query fails as an
// unlinked call does, and the callers' own fallbacks run.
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

    /** The host's display-size query (a Context in, int[]{width, height} out). */
    private static final String SCREEN_SIZE = "EF9BCB2ED01D523E8A05045BE0B51103";

    /**
     * Calls the linked module method with this key; none is linked, so this throws, except for the
     * host's own display-size query, answered with the real display's size.
     */
    public Object callMethod(String methodKey, Object... args) {
        if (SCREEN_SIZE.equals(methodKey) && args.length == 1 && args[0] instanceof Context) {
            android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
            ((android.view.WindowManager) ((Context) args[0]).getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRealMetrics(metrics);
            return new int[]{metrics.widthPixels, metrics.heightPixels};
        }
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
