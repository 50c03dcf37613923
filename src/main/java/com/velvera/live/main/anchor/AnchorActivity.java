/*
 * Screen of live-stream tabs: a fixed recommended tab followed by one tab per league from the home
 * view model. Each getTabs emission rebuilds the tab strip, the fragment list and a new
 * FragmentAdapter for the ViewPager, then selects the first tab. Tab selection and page selection
 * drive each other, and every page change publishes the index to GlobalViewModel's anchor tab
 * value. Each tab has a custom view with a plain and a bold title, and selection toggles which of
 * the two is visible.
 */
package com.velvera.live.main.anchor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseActivity;
import com.velvera.base.adapter.FragmentAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.League;
import com.velvera.live.main.anchor.all.AllFragment;
import com.velvera.live.main.home.HomeViewModel;
import com.velvera.live.main.home.list.LiveListFragment;
import com.velvera.live.search.SearchActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AnchorActivity extends BaseActivity<HomeViewModel> implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    public static final Companion Companion = new Companion(null);

    /**
     * Shared list reused across tab updates; each emission refills it.
     */
    private final Lazy fragments = LazyKt.lazy(() -> new ArrayList());
    /**
     * Replaced on each tab emission. onPageSelected reads the current fragments through it and
     * skips the layout refresh while it is still null.
     */
    private FragmentAdapter adapter;

    private ArrayList<Fragment> getFragments() {
        return (ArrayList) fragments.getValue();
    }

    /**
     * Both text views hold the same title. The 14sp grey one shows when the tab is unselected, and
     * the 21sp bold dark one when it is selected, as switched by onTabSelected and
     * onTabUnselected. A null title simply gives empty text.
     */
    private TabLayout.Tab newTab(String title) {
        TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tabLayout)).newTab();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        View inflate = FunctionKt.inflate(tabLayout, R.layout.item_scale_tab);
        TextView textView = inflate.findViewById(R.id.tvName);
        textView.setText(title);
        textView.setTextSize(14.0f);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(FunctionKt.getColor(R.color._878787));
        TextView textView2 = inflate.findViewById(R.id.tvNameSelected);
        textView2.setText(title);
        textView2.setTextSize(21.0f);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
        textView2.setTextColor(FunctionKt.getColor(R.color._0D0D0D));
        tab.setCustomView(inflate);
        return tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor);
        ((ImageView) findViewById(R.id.searchButton)).setOnClickListener(it -> {
            SearchActivity.Companion companion = SearchActivity.Companion;
            Context context = it.getContext();
            companion.start(context);
        });
        ((ImageView) (findViewById(R.id.buttonBack))).setOnClickListener(it -> {
            this.finish();
        });
        ((TabLayout) findViewById(R.id.tabLayout)).addOnTabSelectedListener(this);
        ((ViewPager) findViewById(R.id.viewPager)).addOnPageChangeListener(this);
        // Position 0 is the recommended AllFragment, and league i lands at position i + 1. For
        // example, three leagues give four fragments and four tabs, with the second league at
        // index 2.
        viewModel.getTabs().observe(this, leagues -> {
            ((ViewPager) this.findViewById(R.id.viewPager)).removeAllViews();
            ((TabLayout) this.findViewById(R.id.tabLayout)).removeAllTabs();
            // The fragment list is cleared so tab indices match pager pages on every emission.
            getFragments().clear();
            getFragments().add(new AllFragment());
            ((TabLayout) this.findViewById(R.id.tabLayout)).addTab(this.newTab(this.getString(R.string.recommend)));
            if (leagues != null) {
                Iterator<League> iterator = ((List<League>) leagues).iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    League it = (League) next;

                    // A null league still adds a page and a tab, passing a null type and a null
                    // name.
                    this.getFragments().add(LiveListFragment.Companion.newInstance((it != null ? it.getType() : null)));

                    ((TabLayout) this.findViewById(R.id.tabLayout)).addTab(this.newTab(it != null ? it.getName() : null));
                }
            }
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();

            ArrayList<Fragment> fragments = this.getFragments();
            // A new adapter is made on each emission over the same refilled list.
            adapter = new FragmentAdapter(supportFragmentManager, fragments);
            ((ViewPager) this.findViewById(R.id.viewPager)).setAdapter(adapter);

            // Tab 0 is the recommended tab added above. Selecting it explicitly lines up the tab
            // highlight with the pager after the rebuild.
            TabLayout.Tab tab = ((TabLayout) this.findViewById(R.id.tabLayout)).getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        });
        // Requests the tab list; the observer above builds the pager when the list arrives.
        refresh();
    }

    public final void refresh() {
        viewModel.getHomeTabs();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            ((ViewPager) this.findViewById(R.id.viewPager)).setCurrentItem(tab.getPosition());
        }
        if (tab != null && tab.getCustomView() != null) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tvName);
            if (textView != null) {
                FunctionKt.invisible(textView);
            }
        }
        if (tab != null && tab.getCustomView() != null) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tvNameSelected);
            if (textView != null) {
                FunctionKt.visible(textView);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getCustomView() != null) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tvName);
            if (textView != null) {
                FunctionKt.visible(textView);
            }
        }
        if (tab != null && tab.getCustomView() != null) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tvNameSelected);
            if (textView != null) {
                FunctionKt.invisible(textView);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Selecting an already selected tab only reports a reselection, so this does not loop back
        // into setCurrentItem.
        TabLayout.Tab tab = ((TabLayout) this.findViewById(R.id.tabLayout)).getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        if (adapter != null) {
            List<Fragment> fragments = adapter.getFragments();
            if (fragments != null) {
                // getOrNull returns null for an index past the end of the list, so an out-of-range
                // position skips the layout request.
                Fragment fragment = CollectionsKt.getOrNull(fragments, position);
                if (fragment != null) {
                    View view = fragment.getView();
                    if (view != null) {
                        // Asks the newly shown page to measure and lay itself out again.
                        view.requestLayout();
                    }
                }
            }
        }
        // The index follows the fragment order built above, so 0 means the recommended page.
        GlobalViewModel.INSTANCE.getAnchorTab().setValue(position);
    }

    public final static class Companion {

        public final void start(final Context context) {
            // A null context does nothing.
            if (context != null) {
                context.startActivity(new Intent(context, AnchorActivity.class));
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
