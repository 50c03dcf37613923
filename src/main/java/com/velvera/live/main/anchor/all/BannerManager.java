/*
 * Drives banner auto-scrolling for one ViewPager2 at a time through a process-wide singleton.
 * bindBanner stores the pager, registers the page change callback and posts the first advance.
 * After that, each return to the idle state posts another advance SCROLL_DURATION later, and any
 * drag or settle cancels it. unbind has to be called when the pager goes away: it clears pending
 * posts, unregisters the callback and drops the static reference.
 */
package com.velvera.live.main.anchor.all;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BannerManager {
    /**
     * Delay in milliseconds between the pager becoming idle and the next page advance.
     */
    private static final long SCROLL_DURATION = 3000;
    public static final BannerManager INSTANCE = new BannerManager();
    private static final Lazy handlerLazy = LazyKt.lazy(BannerManager$handler$2.INSTANCE);
    private static final Lazy scrollLazy = LazyKt.lazy(BannerManager$scroll$2.INSTANCE);
    private static final Lazy onPageChangeCallbackLazy = LazyKt.lazy(BannerManager$onPageChangeCallback$2.INSTANCE);
    static ViewPager2 viewPager2;

    private BannerManager() {
    }

    private final BannerManager$onPageChangeCallback$2$1 getOnPageChangeCallback() {
        return (BannerManager$onPageChangeCallback$2$1) onPageChangeCallbackLazy.getValue();
    }

    private final Runnable getScroll() {
        return (Runnable) scrollLazy.getValue();
    }

    final void startScroll() {
        getHandler().postDelayed(getScroll(), SCROLL_DURATION);
    }

    public final void bindBanner(ViewPager2 viewPager2) {
        INSTANCE.viewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(getOnPageChangeCallback());
        startScroll();
    }

    final Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }

    public final void unbind() {
        getHandler().removeCallbacksAndMessages((Object) null);
        ViewPager2 pager = viewPager2;
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(getOnPageChangeCallback());
        }
        viewPager2 = null;
    }
}
