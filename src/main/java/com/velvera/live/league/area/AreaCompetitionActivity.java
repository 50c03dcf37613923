/*
 * Loads the areas for a type taken from the launching intent and shows them as ViewPager pages
 * with one tab per area, opening on the area whose id came with the intent. Companion.start packs
 * the type and id as extras, and the lazy getters read each one once. onCreate registers the area
 * observer before calling refresh, so the result of the first getAreaList call reaches
 * onAreaListChanged. Each non-empty result replaces the whole adapter, which builds its page
 * fragments once from the list it was given.
 */
package com.velvera.live.league.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseRefreshActivity;
import com.velvera.live.R;
import com.velvera.live.entity.Area;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class AreaCompetitionActivity extends BaseRefreshActivity<AreaCompetitionViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Read on first access and cached for the activity's lifetime. When the intent has no id this
     * is null, and then only an area whose id is also null can match.
     */
    private final Lazy idLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return AreaCompetitionActivity.this.getIntent().getStringExtra("id");
        }
    });
    /**
     * Falls back to 1 when the intent has no type extra, which includes start being called with a
     * null type.
     */
    private final Lazy typeLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return Integer.valueOf(AreaCompetitionActivity.this.getIntent().getIntExtra("type", 1));
        }
    });
    private FragmentAdapter adapter;

    public static final class FragmentAdapter extends FragmentPagerAdapter {
        private final List<Area> data;
        private final Lazy fragmentsLazy;
        private final FragmentManager fragmentManager;

        /**
         * The int argument is the type handed to every page fragment. A null list gives zero
         * pages.
         */
        public FragmentAdapter(FragmentManager fragmentManager, int i, List<Area> list) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
            this.fragmentManager = fragmentManager;
            this.data = list;
            // The fragments are created once, on the first getCount or getItem call, one per area
            // in list order, so later changes to the list do not add or remove pages. A null area
            // still gets a page, with a null id.
            this.fragmentsLazy = LazyKt.lazy(new Function0<ArrayList<Fragment>>() {
                @Override
                public final ArrayList<Fragment> invoke() {
                    ArrayList<Fragment> arrayList = new ArrayList<>();
                    FragmentAdapter adapter = FragmentAdapter.this;
                    int i2 = i;
                    Iterable<Area> data = adapter.getData();
                    if (data != null) {
                        for (Area area : data) {
                            arrayList.add(AreaCompetitionFragment.Companion.newInstance(i2, area != null ? area.getId() : null));
                        }
                    }
                    return arrayList;
                }
            });
        }

        // Pages are only destroyed when the adapter is replaced; their fragments are then removed
        // so that a later adapter builds its own pages.
        @Override
        // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            Intrinsics.checkNotNullParameter(obj, "object");
            this.fragmentManager.beginTransaction().remove((Fragment) obj).commitNowAllowingStateLoss();
        }

        @Override
        // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            // Counted from the built fragments rather than from data, so the count and getItem
            // stay consistent with each other.
            return getFragments().size();
        }

        public final List<Area> getData() {
            return this.data;
        }

        public final ArrayList<Fragment> getFragments() {
            return (ArrayList) this.fragmentsLazy.getValue();
        }

        @Override
        // androidx.fragment.app.FragmentPagerAdapter
        public Fragment getItem(int i) {
            Fragment fragment = getFragments().get(i);
            Intrinsics.checkNotNullExpressionValue(fragment, "fragments[i]");
            return fragment;
        }

        @Override
        // androidx.viewpager.widget.PagerAdapter
        public String getPageTitle(int i) {
            Area area;
            List<Area> list = this.data;
            // getOrNull returns null for an index outside the list, so a missing position or a
            // null area gives no title instead of throwing.
            if (list == null || (area = CollectionsKt.getOrNull(list, i)) == null) {
                return null;
            }
            return area.getNameZh();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Does nothing when context is null. The boxed type is stored as given, so a null type
         * reads back as 1 through getType.
         */
        public final void start(Context context, Integer num, String str) {
            if (context != null) {
                Intent intent = new Intent(context, AreaCompetitionActivity.class);
                intent.putExtra("type", num);
                intent.putExtra("id", str);
                context.startActivity(intent);
            }
        }
    }

    public final String getId() {
        return (String) this.idLazy.getValue();
    }

    public final int getType() {
        return ((Number) this.typeLazy.getValue()).intValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the tab and pager lookups. Binding the tabs to the pager
        // lets the TabLayout refill its tabs from getPageTitle whenever a new adapter is set.
        setContentView(R.layout.activity_area_competition);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) findViewById(R.id.viewPager));
        this.viewModel.getArea().observe(this, list -> onAreaListChanged(this, list));
        refresh(null);
    }

    // Rebuilds the pages for the loaded areas and selects the area passed in the intent.
    private static final void onAreaListChanged(AreaCompetitionActivity this$0, List list) {
        // A null or empty list reports a request error and leaves the current pages in place.
        if (list == null || list.isEmpty()) {
            this$0.onFail(R.string.tip_request_error);
            return;
        }
        ((ViewPager) this$0.findViewById(R.id.viewPager)).setAdapter(null);
        ((ViewPager) this$0.findViewById(R.id.viewPager)).removeAllViews();
        ((TabLayout) this$0.findViewById(R.id.tabLayout)).removeAllTabs();
        // By this point the old adapter has been detached, which makes the pager call its
        // destroyItem and remove the old page fragments, and the old tabs are cleared.
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The offscreen limit set right after this equals the page count, so the pages of all
        // areas stay created while the user swipes.
        this$0.adapter = new FragmentAdapter(supportFragmentManager, this$0.getType(), list);
        ((ViewPager) this$0.findViewById(R.id.viewPager)).setOffscreenPageLimit(this$0.adapter != null ? this$0.adapter.getCount() : 0);
        ((ViewPager) this$0.findViewById(R.id.viewPager)).setAdapter(this$0.adapter);
        // Finds the index of the first area whose id equals the intent id. For area ids [a, b, c]
        // and intent id b, the loop stops with i = 1; with no match, i ends as -1.
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            Area area = (Area) it.next();
            if (Intrinsics.areEqual(area != null ? area.getId() : null, this$0.getId())) {
                break;
            } else {
                i++;
            }
        }
        // With no match, no page is selected explicitly.
        if (i > -1) {
            ((ViewPager) this$0.findViewById(R.id.viewPager)).setCurrentItem(i);
        }
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        // Requests areas for the type read from the intent. The result comes back through the area
        // observer registered in onCreate.
        this.viewModel.getAreaList(getType());
    }
}
