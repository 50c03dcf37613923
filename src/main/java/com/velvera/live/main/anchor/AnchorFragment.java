/*
 * Shows a search button above a tab bar and a view pager whose pages are rebuilt each time the
 * view model's tab list emits: a recommend page first, then one live-list page per league. Tab
 * selection and page swipes drive each other, so the two stay on the same index. Each page change
 * is published to the global anchor tab value. Each custom tab view carries a normal and a
 * selected label, and the selection listeners swap which one shows. The tab list is requested once
 * the view is created and again on every refresh.
 */
package com.velvera.live.main.anchor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.adapter.FragmentAdapter;
import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.League;
import com.velvera.live.main.anchor.all.AllFragment;
import com.velvera.live.main.home.HomeViewModel;
import com.velvera.live.main.home.list.LiveListFragment;
import com.velvera.live.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class AnchorFragment extends RefreshFragment<HomeViewModel> implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {
    /**
     * Holds the pages handed to the adapter; the list is cleared and refilled on each tabs
     * update.
     */
    private final Lazy fragments = LazyKt.lazy(() -> new ArrayList<Fragment>());
    /**
     * Recreated on every tabs update; it is null until the first update, which is why
     * onPageSelected checks it before reading pages.
     */
    private FragmentAdapter adapter;

    private final ArrayList<Fragment> getFragments() {
        return (ArrayList) this.fragments.getValue();
    }

    /**
     * Builds a tab whose custom view holds the same text twice: a 14sp grey regular label for the
     * unselected state and a 21sp bold dark label for the selected state. It needs the fragment's
     * view, so it can only run once that view exists.
     */
    private final TabLayout.Tab newTab(String str) {
        TabLayout tabLayout = (TabLayout) getView().findViewById(R.id.tabLayout);
        View inflate = FunctionKt.inflate(tabLayout, R.layout.item_scale_tab);
        TextView textView = (TextView) inflate.findViewById(R.id.tvName);
        textView.setText(str);
        textView.setTextSize(14.0f);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(FunctionKt.getColor(R.color._878787));
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvNameSelected);
        textView2.setText(str);
        textView2.setTextSize(21.0f);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
        textView2.setTextColor(FunctionKt.getColor(R.color._0D0D0D));
        TabLayout.Tab tab = ((TabLayout) getView().findViewById(R.id.tabLayout)).newTab();
        tab.setCustomView(inflate);
        return tab;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_anchor;
    }

    /**
     * The pager index matches the tab index: 0 is the recommend page and league i sits at i + 1.
     */
    public final int getCurrentTab() {
        return ((ViewPager) getView().findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((ImageView) getView().findViewById(R.id.searchButton)).setOnClickListener(clicked -> {
            Context context = clicked.getContext();
            SearchActivity.Companion.start(context);
        });
        ((TabLayout) getView().findViewById(R.id.tabLayout)).addOnTabSelectedListener(this);
        ((ViewPager) getView().findViewById(R.id.viewPager)).addOnPageChangeListener(this);
        // Rebuild the tabs and pages whenever the league list arrives
        this.viewModel.getTabs().observe(getViewLifecycleOwner(), list -> {
            ((ViewPager) getView().findViewById(R.id.viewPager)).removeAllViews();
            ((TabLayout) getView().findViewById(R.id.tabLayout)).removeAllTabs();
            // Position 0 is always the recommend page, so league pages start at index 1 and league
            // i maps to tab i + 1.
            // The old pages leave the child fragment manager too, or the new adapter would find
            // them again by their position tags.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Only fragments still attached to the child manager are removed, so pages the pager
            // never added are skipped.
            for (Fragment fragment : getFragments()) {
                if (fragment.isAdded()) transaction.remove(fragment);
            }
            // Committed at once, so the removals are finished before the new adapter asks the
            // manager for pages.
            transaction.commitNowAllowingStateLoss();
            getFragments().clear();
            getFragments().add(new AllFragment());
            ((TabLayout) getView().findViewById(R.id.tabLayout)).addTab(newTab(getString(R.string.recommend)));
            // A null list leaves only the recommend tab; a null league still gets a page and a
            // tab, with a null type and a null name.
            if (list != null) {
                for (League league : (List<League>) list) {
                    getFragments().add(LiveListFragment.Companion.newInstance(
                            league != null ? Integer.valueOf(league.getType()) : null));
                    ((TabLayout) getView().findViewById(R.id.tabLayout))
                            .addTab(newTab(league != null ? league.getName() : null));
                }
            }
            // A new adapter is built over the shared list on every update, so the pager shows
            // the pages of the latest tabs.
            this.adapter = new FragmentAdapter(getChildFragmentManager(), getFragments());
            ((ViewPager) getView().findViewById(R.id.viewPager)).setAdapter(this.adapter);
            // Tab 0 is selected after each rebuild so the recommend page is current; if it is
            // already selected, TabLayout reports a reselect instead, which is ignored.
            TabLayout.Tab first = ((TabLayout) getView().findViewById(R.id.tabLayout)).getTabAt(0);
            if (first != null) {
                first.select();
            }
        });
        // The first tab request is made only after the observer is in place.
        refresh((View) null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Mirrors a swipe onto the tab bar; onTabSelected then sets the pager to the page it is
        // already on, which does not fire this callback again, so the two listeners do not loop.
        TabLayout.Tab tab = ((TabLayout) getView().findViewById(R.id.tabLayout)).getTabAt(i);
        if (tab != null) {
            tab.select();
        }
        FragmentAdapter fragmentAdapter = this.adapter;
        if (fragmentAdapter != null) {
            List<Fragment> pages = fragmentAdapter.getFragments();
            if (pages != null) {
                // getOrNull gives null for an index past the adapter's list, so such a page is
                // skipped.
                Fragment fragment = CollectionsKt.getOrNull(pages, i);
                if (fragment != null) {
                    // The shown page's view is asked for a new layout pass; a page whose view is
                    // not created yet is skipped.
                    View view = fragment.getView();
                    if (view != null) {
                        view.requestLayout();
                    }
                }
            }
        }
        // Publishes the page index, for example 2 for the second league, to the app-wide anchor
        // tab value.
        GlobalViewModel.INSTANCE.getAnchorTab().setValue(i);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tab's page; tab positions match page indexes because both are
        // added together in the same loop.
        if (tab != null) {
            ((ViewPager) getView().findViewById(R.id.viewPager)).setCurrentItem(tab.getPosition());
        }
        // Swaps the small grey label for the large bold one on the newly selected tab.
        View customView;
        TextView textView = null;
        TextView textView2 = null;
        if (tab != null && (customView = tab.getCustomView()) != null) {
            textView2 = (TextView) customView.findViewById(R.id.tvName);
        }
        if (textView2 != null) {
            FunctionKt.invisible(textView2);
        }
        if (tab != null && (customView = tab.getCustomView()) != null) {
            textView = (TextView) customView.findViewById(R.id.tvNameSelected);
        }
        if (textView != null) {
            FunctionKt.visible(textView);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverses onTabSelected on the tab that lost selection: the small grey label shows again
        // and the bold one is hidden.
        View customView;
        TextView textView = null;
        TextView textView2 = null;
        if (tab != null && (customView = tab.getCustomView()) != null) {
            textView2 = (TextView) customView.findViewById(R.id.tvName);
        }
        if (textView2 != null) {
            FunctionKt.visible(textView2);
        }
        if (tab != null && (customView = tab.getCustomView()) != null) {
            textView = (TextView) customView.findViewById(R.id.tvNameSelected);
        }
        if (textView != null) {
            FunctionKt.invisible(textView);
        }
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        // Asks the view model for the home tabs; the observer set up in onContentViewCreated
        // rebuilds the pager whenever the tab list changes.
        this.viewModel.getHomeTabs();
    }
}
