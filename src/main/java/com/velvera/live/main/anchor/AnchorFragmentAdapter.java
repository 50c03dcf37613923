/*
 * Supplies a fixed set of six pages to a view pager: the recommend page at position 0 and five
 * live-list pages after it, all built once and kept alive.
 */
package com.velvera.live.main.anchor;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.live.main.anchor.all.AllFragment;
import com.velvera.live.main.home.list.LiveListFragment;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class AnchorFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Built on first access to getFragments; the five live-list pages are created without
     * arguments.
     */
    private final Lazy fragments = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new BaseFragment<?>[]{
            new AllFragment(), new LiveListFragment(), new LiveListFragment(),
            new LiveListFragment(), new LiveListFragment(), new LiveListFragment()}));

    public AnchorFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Overriding without calling super stops FragmentPagerAdapter from detaching pages that scroll
     * out of range.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Pages are kept alive; nothing is destroyed here
    }

    @Override
    public int getCount() {
        return getFragments().size();
    }

    public final ArrayList<? extends BaseFragment<?>> getFragments() {
        return (ArrayList) this.fragments.getValue();
    }

    @Override
    public Fragment getItem(int i) {
        // Indexes the list directly, so a position outside 0 to 5 throws
        // IndexOutOfBoundsException.
        return (Fragment) getFragments().get(i);
    }
}
