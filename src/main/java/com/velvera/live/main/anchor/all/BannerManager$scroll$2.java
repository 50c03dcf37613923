/*
 * Builds the Runnable that BannerManager posts after each idle delay. Each run advances the bound
 * pager by one page.
 */
package com.velvera.live.main.anchor.all;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class BannerManager$scroll$2 extends Lambda<Runnable> implements Function0<Runnable> {
    public static final BannerManager$scroll$2 INSTANCE = new BannerManager$scroll$2();

    public BannerManager$scroll$2() {
        super(0);
    }

    /**
     * Reads the static pager on every run, so a run after unbind finds null and does nothing. The
     * runnable never reposts itself: the next tick is posted by the page change callback when the
     * resulting scroll returns to idle.
     */
    private static final void scrollToNextPage() {
        ViewPager2 pager = BannerManager.viewPager2;
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    @Override
    public final Runnable invoke() {
        return new Runnable() {
            @Override
            public final void run() {
                BannerManager$scroll$2.scrollToNextPage();
            }
        };
    }
}
