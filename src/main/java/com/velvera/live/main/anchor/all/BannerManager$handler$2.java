package com.velvera.live.main.anchor.all;

import android.os.Handler;
import android.os.Looper;

import g8.a_2;

import h8.j_2;

final class BannerManager$handler$2 extends j_2<Handler> implements a_2<Handler> {
    public static final BannerManager$handler$2 INSTANCE = new BannerManager$handler$2();

    public BannerManager$handler$2() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        // The handler is bound to the main looper, so scrolls run on the UI thread, as ViewPager2
        // requires.
        return new Handler(Looper.getMainLooper());
    }
}
