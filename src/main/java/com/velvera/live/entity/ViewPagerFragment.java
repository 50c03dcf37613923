/*
 * Lets a fragment expose its ViewPager and switch pages, with a shared default for selectPage.
 */
package com.velvera.live.entity;

import androidx.viewpager.widget.ViewPager;

public interface ViewPagerFragment {
    ViewPager getViewPager();

    void selectPage(int position);

    public final class DefaultImpls {
        /**
         * Jumps without animation; a null pager does nothing.
         */
        public static void selectPage(ViewPagerFragment fragment, int position) {
            ViewPager pager = fragment.getViewPager();
            if (pager != null) {
                pager.setCurrentItem(position, false);
            }
        }
    }

}
