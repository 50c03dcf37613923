/*
 * Screen that shows one league's data as tabbed pages. Companion.start packs the league's id, type
 * and name into an Intent, and the activity reads each value back from getIntent lazily on first
 * use. onCreate sets the title from the name, inflates the layout, links the tab strip to the
 * pager and installs a LeagueDataFragmentAdapter whose pages depend on the type. The football and
 * basketball stat view models are also built lazily from the id, only when first requested. The
 * static getColor maps an index to one of two color resources.
 */
package com.velvera.live.league;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.entity.League;
import com.velvera.live.league.stat.basketball.BasketballStatViewModel;
import com.velvera.live.league.stat.football.FootballStatViewModel;

import color.ColorResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LeagueDataActivity extends BaseTitleBarActivity<DefaultViewModel> {
   /**
    * Holds the static entry points: the launcher and the color lookup.
    */
   public static final LeagueDataActivity.Companion Companion = new LeagueDataActivity.Companion((DefaultConstructorMarker)null);
   private final Lazy basketballStatViewModel$delegate;
   private final Lazy footballStatViewModel$delegate;
   private final Lazy id$delegate;
   private final Lazy name$delegate;
   private final Lazy type$delegate;

   public LeagueDataActivity() {
      // Reads are deferred with lazy because an Android activity is constructed before its Intent
      // is attached. Each extra is read at most once and then cached.
      this.id$delegate = LazyKt.lazy(new Function0<String>() {
         @Override
         public final String invoke() {
            return LeagueDataActivity.this.getIntent().getStringExtra("id");
         }
      });
      this.type$delegate = LazyKt.lazy(new Function0<Integer>() {
         @Override
         public final Integer invoke() {
            // Falls back to 1 when no int value is stored under "type", which gives the football
            // pages.
            return LeagueDataActivity.this.getIntent().getIntExtra("type", 1);
         }
      });
      this.name$delegate = LazyKt.lazy(new Function0<String>() {
         @Override
         public final String invoke() {
            return LeagueDataActivity.this.getIntent().getStringExtra("name");
         }
      });
      // Built on first request with the id extra. If that extra was absent, the constructor
      // receives null.
      this.footballStatViewModel$delegate = LazyKt.lazy(new Function0<FootballStatViewModel>() {
         @Override
         public final FootballStatViewModel invoke() {
            return new FootballStatViewModel(LeagueDataActivity.this.getId());
         }
      });
      this.basketballStatViewModel$delegate = LazyKt.lazy(new Function0<BasketballStatViewModel>() {
         @Override
         public final BasketballStatViewModel invoke() {
            return new BasketballStatViewModel(LeagueDataActivity.this.getId());
         }
      });
   }

   public final BasketballStatViewModel getBasketballStatViewModel() {
      return (BasketballStatViewModel)this.basketballStatViewModel$delegate.getValue();
   }

   public final FootballStatViewModel getFootballStatViewModel() {
      return (FootballStatViewModel)this.footballStatViewModel$delegate.getValue();
   }

   public final String getId() {
      return (String)this.id$delegate.getValue();
   }

   public final String getName() {
      return (String)this.name$delegate.getValue();
   }

   public final int getType() {
      // Unboxes the Integer that the lazy delegate cached.
      return ((Number)this.type$delegate.getValue()).intValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // This is the first point the name extra is read. A null name passes straight to setTitle.
      this.setTitle(this.getName());
      this.setContentView(R.layout.activity_league_data);
      ((TabLayout)this.findViewById(R.id.tabLayout)).setupWithViewPager((ViewPager)this.findViewById(R.id.viewPager));
      // setupWithViewPager makes TabLayout watch the pager's adapter, so the tabs fill from the
      // page titles once the adapter is set below.
      ViewPager pager = (ViewPager)this.findViewById(R.id.viewPager);
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
      // The type decides which page set the adapter builds: 2 gives the basketball pages and any
      // other value gives the football ones.
      pager.setAdapter(new LeagueDataFragmentAdapter(supportFragmentManager, this.getType()));
   }

   /**
    * Boxed index: a static getColor(int) would clash with Context.getColor(int).
    */
   @ColorInt
   public static int getColor(Integer index) {
      // Unboxes before delegating, so a null index throws NullPointerException.
      return Companion.getColor(index);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @ColorInt
      public final int getColor(int index) {
         // Any index below 3, including negatives, maps to theme_color, and 3 or above maps to
         // _0D0D0D. For example, index 2 gives theme_color and index 3 gives _0D0D0D.
         return ColorResolver.resolveColor(index < 3 ? R.color.theme_color : R.color._0D0D0D);
      }

      /**
       * A null league is allowed: all three extras are then stored as null and the activity still
       * starts.
       */
      public final void start(Context context, League league) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intent intent = new Intent(context, LeagueDataActivity.class);
         // Stays null unless a league is given, so the name extra is null for a missing league.
         String name = null;
         intent.putExtra("id", league != null ? league.getId() : null);
         Integer type;
         if (league != null) {
            type = Integer.valueOf(league.getType());
         } else {
            type = null;
         }

         // Because type is a boxed Integer, Java picks the Serializable overload of putExtra, not
         // the int one. This means a null value is stored without unboxing.
         intent.putExtra("type", type);
         if (league != null) {
            name = league.getName();
         }

         intent.putExtra("name", name);
         context.startActivity(intent);
      }
   }
}
