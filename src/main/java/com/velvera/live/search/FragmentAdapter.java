/*
 * Pager adapter for the search result tabs. The fragment list and the title list are Kotlin Lazy
 * values, filled on first use from the two static factories. Every page callback indexes those
 * lists by position, so getItem hands out the same cached fragment instances each time.
 */
package com.velvera.live.search;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.live.search.result.SearchResultFragment;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Built once per adapter, and getFragments exposes this same cached list to other code.
     */
    private final Lazy fragments$delegate;
    private final Lazy titles$delegate;

    public FragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments$delegate = LazyKt.lazy(FragmentAdapter$fragments$2.INSTANCE);
        this.titles$delegate = LazyKt.lazy(FragmentAdapter$titles$2.INSTANCE);
    }

    private final ArrayList<String> getTitles() {
        return (ArrayList) this.titles$delegate.getValue();
    }

    // Pages are kept alive; nothing is destroyed here.
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
    }

    @Override
    public int getCount() {
        // The count comes only from the fragment list, so the title list needs at least as many
        // entries or getPageTitle throws for the extra positions.
        return getFragments().size();
    }

    public final ArrayList<SearchResultFragment> getFragments() {
        return (ArrayList) this.fragments$delegate.getValue();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException from ArrayList.get.
        Object obj = getFragments().get(position);
        return (Fragment) obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) getTitles().get(position);
    }
}
