/*
 * Supplies ChannelFragment with a new HomeFragment from createFragment.
 */
package com.velvera.live.main.home;

import com.velvera.live.main.ChannelFragment;

public final class HomeMainFragment extends ChannelFragment {
    @Override
    public HomeFragment createFragment() {
        return new HomeFragment();
    }
}
