/*
 * Feeds the filter screen's ViewPager with one fragment per competition group, in the order that
 * request.getCompetitions() returns them. The group with a fixed name gets a
 * Level1CompetitionFragment; every other group gets a MatchFragment. The fragment list is built
 * once, lazily, and reused for the count and for each item. Tab titles are read from the groups by
 * position, which lines up with the fragments because both follow the same group order.
 */
package com.velvera.live.main.schedule.filter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.live.entity.CompetitionGroup;
import com.velvera.live.event.FilterRequest;
import com.velvera.live.main.schedule.filter.level1.Level1CompetitionFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class MatchFragmentAdapter extends FragmentPagerAdapter {

    private final Lazy fragmentsLazy;
    private final FilterRequest request;

    // Does not call super, so pages are never destroyed
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public int getCount() {
        // The first call builds the fragment list, so the count is the number of groups.
        return getFragments().size();
    }

    public final ArrayList<Fragment> getFragments() {
        return (ArrayList)this.fragmentsLazy.getValue();
    }

    public Fragment getItem(int position) {
        // The same fragment instance is returned for a position every time, rather than a new one
        // each call.
        Object fragment = this.getFragments().get(position);
        return (Fragment)fragment;
    }

    public CharSequence getPageTitle(int position) {
        // Out-of-range positions give a null title instead of throwing.
        final CompetitionGroup group = (CompetitionGroup) CollectionsKt.getOrNull(request.getCompetitions(), position);
        return group != null ? group.getName() : null;
    }

    public MatchFragmentAdapter(FragmentManager manager, FilterRequest request) {
        super(manager);
        this.request = request;
        Function0<ArrayList<Fragment>> fragmentsInit = new Function0<ArrayList<Fragment>>() {
            public final ArrayList<Fragment> invoke() {
                ArrayList<Fragment> list = new ArrayList<>();
                for (CompetitionGroup group : MatchFragmentAdapter.this.request.getCompetitions()) {
                    // The group's name decides which page type is made, compared against a fixed
                    // string. Either way the page gets the group's index, which MatchFragment uses
                    // to find its group again.
                    list.add(Intrinsics.areEqual(group.getName(), "一级赛事") ? Level1CompetitionFragment.Companion.newInstance(group.getIndex()) : MatchFragment.Companion.newInstance(group.getIndex()));
                }
                return list;
            }
        };
        this.fragmentsLazy = LazyKt.lazy(fragmentsInit);
    }
}
