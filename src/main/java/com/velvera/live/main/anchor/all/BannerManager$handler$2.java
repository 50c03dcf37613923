/*
 * Initializer for BannerManager's lazy Handler. Binding it to the main looper makes the delayed
 * scroll posts run on the UI thread, where ViewPager2 has to be changed.
 */
package com.velvera.live.main.anchor.all;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class BannerManager$handler$2 extends Lambda<Handler> implements Function0<Handler> {
    public static final BannerManager$handler$2 INSTANCE = new BannerManager$handler$2();

    public BannerManager$handler$2() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
