/*
 * Supplies the home ViewPager with six pages from one lazily built list: a HomeRecommendFragment
 * at index 0 followed by five LiveListFragment instances. getItem and getCount both read that same
 * list, so each position always returns the same fragment instance. destroyItem is overridden as a
 * no-op.
 */
package com.velvera.live.main.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.main.home.list.LiveListFragment;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class HomeFragmentAdapter extends FragmentPagerAdapter {
    // Recommend page first, followed by the live list pages.
    private final Lazy fragments = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new BaseStatefulFragment<?>[]{
            new HomeRecommendFragment(), new LiveListFragment(), new LiveListFragment(),
            new LiveListFragment(), new LiveListFragment(), new LiveListFragment()}));

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..5, otherwise the ArrayList get throws.
        Object obj = getFragments().get(position);
        return (BaseStatefulFragment) obj;
    }

    @Override
    public int getCount() {
        return getFragments().size();
    }

    public final ArrayList<? extends BaseStatefulFragment<?>> getFragments() {
        return (ArrayList) this.fragments.getValue();
    }

    // Pages are never destroyed, so their fragments stay attached.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * fm is handed to FragmentPagerAdapter, which adds and attaches the fragments.
     */
    public HomeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
