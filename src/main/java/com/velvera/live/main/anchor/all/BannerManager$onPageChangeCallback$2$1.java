/*
 * Callback BannerManager registers on the bound pager. It pauses auto-scroll during a drag or
 * settle and reschedules the advance once scrolling stops.
 */
package com.velvera.live.main.anchor.all;

import androidx.viewpager2.widget.ViewPager2;

public final class BannerManager$onPageChangeCallback$2$1 extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        // Auto-scroll resumes only while the pager is idle.
        if (i == 0) {
            BannerManager.INSTANCE.startScroll();
        } else {
            // A null token removes every pending post on the handler, including a queued advance.
            BannerManager.INSTANCE.getHandler().removeCallbacksAndMessages((Object) null);
        }
    }
}
