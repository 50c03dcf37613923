/*
 * Shows the subscription page: the user's starred leagues, the matches of the selected league, and
 * today's hot matches, with a login prompt for signed-out users. A refresh, on resume or on swipe,
 * asks GlobalViewModel to reload starred leagues and MatchViewModel to load today's hot matches.
 * The LiveData observers registered in onContentViewCreated then fill the three lazily created
 * adapters and stop the spinner. Picking a league in the league adapter swaps the match list's
 * data. Tapping a collect icon in either match list stars or unstars that match through the view
 * model.
 */
package com.velvera.live.main.subscribe.match;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.Time;
import com.velvera.base.util.TimeFormatter;
import com.velvera.base.widget.RoundRectLayout;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.League;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.User;
import com.velvera.live.main.schedule.MatchListAdapter;
import com.velvera.live.main.subscribe.league.LeagueActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;

/**
 * 关注列表主页面
 */
public final class MatchFragment extends RefreshFragment<MatchViewModel> {
  /**
   * Built on first access. Its listener copies the chosen league's matches into the match adapter
   * and switches between the match list and the empty text; a null league passes null data.
   */
  private final Lazy leagueAdapter$delegate = LazyKt.lazy(new Function0<LeagueAdapter>() {
    @Override
    public final LeagueAdapter invoke() {
      LeagueAdapter adapter = new LeagueAdapter();
      final MatchFragment fragment = MatchFragment.this;
      adapter.setLeagueChangedListener(new LeagueAdapter.LeagueChangedListener() {
        @Override
        public void onLeagueChanged(League league) {
          fragment.getMatchAdapter().setData(league != null ? league.getMatch() : null);
          fragment.getMatchAdapter().notifyDataSetChanged();
          // A count below 1 means nothing to show, so the list is hidden and tvNoMatch shown; the
          // early return keeps the visible branch from running.
          if (fragment.getMatchAdapter().getItemCount() < 1) {
            FunctionKt.gone((RecyclerView) fragment.getView().findViewById(R.id.rvMatch));
            FunctionKt.visible((TextView) fragment.getView().findViewById(R.id.tvNoMatch));
            return;
          }
          FunctionKt.visible((RecyclerView) fragment.getView().findViewById(R.id.rvMatch));
          FunctionKt.gone((TextView) fragment.getView().findViewById(R.id.tvNoMatch));
        }
      });
      return adapter;
    }
  });
  /**
   * Collect-icon taps in the league match list go through onMatchItemChildClick, which is passed
   * this adapter so it can index into its data.
   */
  private final Lazy matchAdapter$delegate = LazyKt.lazy(new Function0<MatchListAdapter.Adapter>() {
    @Override
    public final MatchListAdapter.Adapter invoke() {
      MatchListAdapter.Adapter adapter = new MatchListAdapter.Adapter();
      MatchFragment matchFragment = MatchFragment.this;
      adapter.setOnItemChildClickListener((view, i) -> onMatchItemChildClick(adapter, matchFragment, view, i));
      return adapter;
    }
  });
  /**
   * The hot list uses the wrapper MatchListAdapter; its inner adapter holds the data, so the click
   * listener and data lookups both go through getAdapter().
   */
  private final Lazy todayMatchAdapter$delegate = LazyKt.lazy(new Function0<MatchListAdapter>() {
    @Override
    public final MatchListAdapter invoke() {
      MatchListAdapter adapter = new MatchListAdapter();
      final MatchFragment fragment = MatchFragment.this;
      adapter.getAdapter().setOnItemChildClickListener((view, i) -> {
        if (view.getId() == R.id.ivCollect) {
          List<Match> data = adapter.getAdapter().getData();
          if (data != null) {
            // getOrNull returns null for a position past the end of the list instead of throwing,
            // so a stale click does nothing.
            Match match = CollectionsKt.getOrNull(data, i);
            if (match != null) {
              // The star state is read from the global view model so the tap toggles: a starred
              // match is unstarred, any other is starred.
              boolean isStar = GlobalViewModel.INSTANCE.isStar(match);
              MatchViewModel matchViewModel = fragment.viewModel;
              if (isStar) {
                if (matchViewModel != null) {
                  matchViewModel.unStarMatch(match);
                }
              } else if (matchViewModel != null) {
                matchViewModel.starMatch(match);
              }
            }
          }
        }
      });
      return adapter;
    }
  });

  /**
   * Each getter casts the Lazy value; the adapter is created on the first call, which
   * onContentViewCreated makes when it attaches the adapters.
   */
  private final LeagueAdapter getLeagueAdapter() {
    return (LeagueAdapter) this.leagueAdapter$delegate.getValue();
  }

  final MatchListAdapter.Adapter getMatchAdapter() {
    return (MatchListAdapter.Adapter) this.matchAdapter$delegate.getValue();
  }

  private final MatchListAdapter getTodayMatchAdapter() {
    return (MatchListAdapter) this.todayMatchAdapter$delegate.getValue();
  }

  @Override
  public int getContentLayout() {
    return R.layout.fragment_subscribe_league;
  }

  @Override
  public void onContentViewCreated(View view) {
    super.onContentViewCreated(view);
    ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setColorSchemeColors(FunctionKt.getColor(R.color.colorPrimary));
    ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setOnRefreshListener(() -> refresh(null));
    ((RecyclerView) getView().findViewById(R.id.rvLeague)).setAdapter(getLeagueAdapter());
    ((RecyclerView) getView().findViewById(R.id.rvMatch)).setAdapter(getMatchAdapter());
    ((RecyclerView) getView().findViewById(R.id.rvTodayMatch)).setAdapter(getTodayMatchAdapter());
    // The time is read once, so the header shows the day the view was created, as month and day
    // followed by the weekday.
    long currentTime = Time.getCurrentTime();
    ((TextView) getView().findViewById(R.id.tvDate)).setText(TimeFormatter.format(currentTime, "MM月dd日") + "  " + FunctionKt.getWeekDay(currentTime));
    ((TextView) getView().findViewById(R.id.tvNotLogin)).setText(R.string.login_view_subscribed_league);
    ((RoundRectLayout) getView().findViewById(R.id.changeButton)).setOnClickListener(button -> startActivity(new Intent(getActivity(), LeagueActivity.class)));
    ((CardView) getView().findViewById(R.id.loginButton)).setOnClickListener(button -> User.INSTANCE.login());
    // Observers are tied to this fragment's lifecycle, and each one clears the spinner because any
    // of the three responses may end a refresh.
    GlobalViewModel globalViewModel = GlobalViewModel.INSTANCE;
    globalViewModel.getStarLeague().observe(this, list -> {
      ((SwipeRefreshLayout) MatchFragment.this.getView().findViewById(R.id.refreshLayout)).setRefreshing(false);
      // Signed-out users see only the login prompt; the league, match and empty views are hidden,
      // and the early return leaves the league data and count unchanged.
      if (!User.INSTANCE.isLogin()) {
        FunctionKt.visible((LinearLayout) MatchFragment.this.getView().findViewById(R.id.notLoginView));
        FunctionKt.gone((LinearLayout) MatchFragment.this.getView().findViewById(R.id.mySubscribe));
        FunctionKt.gone((RecyclerView) MatchFragment.this.getView().findViewById(R.id.rvLeague));
        FunctionKt.gone((RecyclerView) MatchFragment.this.getView().findViewById(R.id.rvMatch));
        FunctionKt.gone((TextView) MatchFragment.this.getView().findViewById(R.id.tvNoMatch));
        return;
      }
      FunctionKt.gone((LinearLayout) MatchFragment.this.getView().findViewById(R.id.notLoginView));
      FunctionKt.visible((LinearLayout) MatchFragment.this.getView().findViewById(R.id.mySubscribe));
      FunctionKt.visible((RecyclerView) MatchFragment.this.getView().findViewById(R.id.rvLeague));
      // Visibility here depends on whatever the match adapter already holds, not on the new league
      // list.
      if (MatchFragment.this.getMatchAdapter().getItemCount() < 1) {
        FunctionKt.gone((RecyclerView) MatchFragment.this.getView().findViewById(R.id.rvMatch));
        FunctionKt.visible((TextView) MatchFragment.this.getView().findViewById(R.id.tvNoMatch));
      } else {
        FunctionKt.visible((RecyclerView) MatchFragment.this.getView().findViewById(R.id.rvMatch));
        FunctionKt.gone((TextView) MatchFragment.this.getView().findViewById(R.id.tvNoMatch));
      }
      // Leagues are sorted by match count, largest first; a null list is passed through as null.
      MatchFragment.this.getLeagueAdapter().setData(list != null ? CollectionsKt.sortedWith(list, MatchFragment::compareByCountDescending) : null);
      // Total number of matches over all subscribed leagues
      int count = 0;
      if (list != null) {
        for (League league : list) {
          // Null league entries add 0; for example, counts 3, null and 5 give 8.
          count += league != null ? league.getCount() : 0;
        }
      }
      ((TextView) MatchFragment.this.getView().findViewById(R.id.tvCount)).setText("近期共" + count + (char) 22330);
    });
    // Both match lists are redrawn without new data, so their rows render again against the
    // updated user info.
    globalViewModel.getUserInfo().observe(this, userInfo -> {
      ((SwipeRefreshLayout) MatchFragment.this.getView().findViewById(R.id.refreshLayout)).setRefreshing(false);
      MatchFragment.this.getMatchAdapter().notifyDataSetChanged();
      MatchFragment.this.getTodayMatchAdapter().notifyDataSetChanged();
    });
    // The list comes from MatchViewModel, which falls back to the schedule when the hot list is
    // empty or its request fails.
    this.viewModel.getTodayHotMatch().observe(this, list -> {
      ((SwipeRefreshLayout) MatchFragment.this.getView().findViewById(R.id.refreshLayout)).setRefreshing(false);
      MatchFragment.this.getTodayMatchAdapter().setData(list);
    });
  }

  /**
   * Same toggle as the hot list's listener: only the collect icon reacts, and a missing match or
   * view model does nothing.
   */
  private static final void onMatchItemChildClick(MatchListAdapter.Adapter adapter, MatchFragment matchFragment, View view, int i) {
    if (view.getId() == R.id.ivCollect) {
      List<Match> data = adapter.getData();
      if (data != null) {
        Match match = CollectionsKt.getOrNull(data, i);
        if (match != null) {
          boolean isStar = GlobalViewModel.INSTANCE.isStar(match);
          MatchViewModel matchViewModel = matchFragment.viewModel;
          if (isStar) {
            if (matchViewModel != null) {
              matchViewModel.unStarMatch(match);
            }
          } else if (matchViewModel != null) {
            matchViewModel.starMatch(match);
          }
        }
      }
    }
  }

  // Orders leagues by their match count, largest first
  private static int compareByCountDescending(League league, League league2) {
    // The arguments are swapped so larger counts sort first, e.g. 2 and 7 become 7, 2.
    // compareValues ranks null below any value, so null leagues end up last.
    return ComparisonsKt.compareValues(league2 != null ? Integer.valueOf(league2.getCount()) : null, league != null ? Integer.valueOf(league.getCount()) : null);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, so coming back from LeagueActivity after changing subscriptions
    // shows the current leagues.
    refresh(null);
  }

  @Override
  public void refresh(View view) {
    super.refresh(view);
    ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setRefreshing(true);
    // Two separate loads start, and whichever observer fires first clears the spinner.
    GlobalViewModel.INSTANCE.starLeague();
    this.viewModel.loadTodayHotMatch();
  }
}
