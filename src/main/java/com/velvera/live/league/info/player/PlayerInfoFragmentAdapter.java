/*
 * Pages a player screen into two tabs, a profile page and a technical information page, with
 * titles from string resources. Both fragments and both titles are built once, lazily, in parallel
 * lists, and a page index selects from each. getItem always returns the same held instance, and
 * destroyItem drops the base removal logic, so each page object lives as long as the adapter.
 */
package com.velvera.live.league.info.player;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;
import com.velvera.live.league.info.player.info.PlayerInfoFragment;
import com.velvera.live.league.info.player.skill.PlayerSkillFragment;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 * 球员信息适配器
 *
 */
public final class PlayerInfoFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Order matters: index 0 is the profile fragment and index 1 the technical fragment, matching
     * the titles list below.
     */
    private final Lazy fragments = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new BaseStatefulFragment[]{
            new PlayerInfoFragment(),
            new PlayerSkillFragment()
    }));

    /**
     * Must stay the same length and order as the fragments list, since getPageTitle uses the same
     * index.
     */
    private final Lazy titles = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new String[]{
            FunctionKt.getString(R.string.profile),
            FunctionKt.getString(R.string.technicalInformation)
    }));

    private final ArrayList<BaseStatefulFragment<? extends BaseViewModel<Model>>> getFragments() {
        return (ArrayList) fragments.getValue();
    }

    private final ArrayList<String> getTitles() {
        return (ArrayList) titles.getValue();
    }

    public PlayerInfoFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // pages are kept alive, nothing is destroyed
    }

    @Override
    public int getCount() {
        // Always 2, which bounds the indexes passed to getItem and getPageTitle.
        return getFragments().size();
    }

    @Override
    public Fragment getItem(int i) {
        Object fragment = getFragments().get(i);
        return (Fragment) fragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return getTitles().get(i);
    }
}
