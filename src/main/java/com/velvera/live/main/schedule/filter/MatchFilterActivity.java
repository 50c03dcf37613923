/*
 * Hosts the filter screen: tabs above a ViewPager with one page per competition group. The screen
 * builds nothing until a sticky FilterRequest arrives over EventBus. filter() stores that request,
 * makes the pager adapter from it and opens the page named by the request's result index. When a
 * page is selected it is told to refresh, if it is Filterable. The pages read the request through
 * getRequest, so it must be set before they build their lists.
 */
package com.velvera.live.main.schedule.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.event.FilterRequest;
import com.velvera.live.main.schedule.Filterable;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MatchFilterActivity extends BaseTitleBarActivity<DefaultViewModel> implements ViewPager.OnPageChangeListener {
    public static final Companion Companion = new Companion();
    private MatchFragmentAdapter adapter;
    private FilterRequest request;
    public final FilterRequest getRequest(){
        return this.request;
    }

    public final void setRequest(FilterRequest request) {
        this.request = request;
    }

    public final MatchFragmentAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(MatchFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Sticky means a request posted before this screen existed is delivered as soon as it
     * registers. Each delivery replaces the request and builds a new pager adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void filter(FilterRequest request) {
        this.request = request;
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        this.adapter = new MatchFragmentAdapter(supportFragmentManager, request);
        int vpMatch = R.id.vpMatch;
        ((ViewPager)this.findViewById(vpMatch)).setAdapter(this.adapter);

        ((ViewPager)MatchFilterActivity.this.findViewById(vpMatch)).setOffscreenPageLimit(adapter!= null?adapter.getCount():0);
        ((ViewPager)MatchFilterActivity.this.findViewById(vpMatch)).setCurrentItem(request.getResult().getIndex(), false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_match_filter);
        ((TabLayout)this.findViewById(R.id.typeTab)).setupWithViewPager((ViewPager)this.findViewById(R.id.vpMatch));
        ((ViewPager)this.findViewById(R.id.vpMatch)).addOnPageChangeListener(this);
        // Registers only after setContentView, because the sticky delivery to filter() looks up
        // the pager view.
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The request stays sticky while the screen may be recreated, and goes once it finishes,
        // so a later screen does not receive a stale request.
        if (isFinishing()) {
            EventBus.getDefault().removeStickyEvent(FilterRequest.class);
        }
        super.onDestroy();
    }


    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
       MatchFragmentAdapter adapter = this.adapter;
        if (adapter != null) {
            final ArrayList<Fragment> fragments = adapter.getFragments();
            if (fragments != null) {
                final Object fragment = CollectionsKt.getOrNull(fragments, position);
                // Pages that are not Filterable are left as they are.
                if (fragment != null && fragment instanceof Filterable) {
                    ((Filterable)fragment).refresh();
                }
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

    public static final class Companion {
        public final void start(Context context) {
            // A null context is ignored and nothing is started.
            if(context!=null){
                context.startActivity(new Intent(context, MatchFilterActivity.class));
            }
        }
        private Companion(){
        }
    }
}
