/*
 * Pager adapter over four fixed pages. The fragments and tab titles come from two lazily built
 * lists, and the count, item and title methods read them by position. The fragment list depends on
 * the league type, while the titles are the same for every type, so position n pairs the nth
 * fragment with the nth title.
 */
package com.velvera.live.league;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LeagueDataFragmentAdapter extends FragmentPagerAdapter {
   private final Lazy fragments$delegate;
   private final Lazy titles$delegate;

   /**
    * type may be null; it is only passed on to the fragment initializer, which treats null as
    * football.
    */
   public LeagueDataFragmentAdapter(FragmentManager manager, Integer type) {
      super(manager);
      Intrinsics.checkNotNullParameter(manager, "manager");
      this.fragments$delegate = LazyKt.lazy(new LeagueDataFragmentAdapterFragmentsInitializer(type));
      this.titles$delegate = LazyKt.lazy(LeagueDataFragmentAdapterTitlesInitializer.INSTANCE);
   }

   private final ArrayList<Fragment> getFragments() {
      return (ArrayList)this.fragments$delegate.getValue();
   }

   private final ArrayList<String> getTitles() {
      return (ArrayList)this.titles$delegate.getValue();
   }

   // Pages are kept alive: nothing is removed when a page leaves the screen.
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // Only the null checks run here. The superclass method is never called.
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(object, "object");
   }

   @Override
   public int getCount() {
      // The count follows the fragment list, which holds four entries in both branches, matching
      // the four titles.
      return this.getFragments().size();
   }

   @Override
   public Fragment getItem(int position) {
      // Returns the one instance created when the list was built, so repeated calls for a position
      // give the same Fragment.
      Object fragment = this.getFragments().get(position);
      Intrinsics.checkNotNullExpressionValue(fragment, "fragments[position]");
      return (Fragment)fragment;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      // A position outside 0 to 3 throws IndexOutOfBoundsException.
      return (CharSequence)this.getTitles().get(position);
   }
}
