/*
 * Shows a league's basketball score ranking in a list and opens a team page when a ranking row is
 * tapped. When the content view is created, the fragment attaches a lazily built EmptyAdapter that
 * wraps a ScoreRankingAdapter. It then observes the view model's ranking and teams LiveData, and
 * only after that asks the view model to load the ranking for the hosting activity's league id.
 * Ranking rows and team details arrive separately, and both are pushed into the same inner
 * adapter.
 */
package com.velvera.live.league.score.basketball;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.entity.BasketballScoreRanking;
import com.velvera.live.league.LeagueDataActivity;
import com.velvera.live.league.info.team.TeamInfoActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ScoreRankingFragment extends BaseFragment<ScoreRankingViewModel> {

   // League id taken from the hosting LeagueDataActivity, if any
   private final Lazy id$delegate = LazyKt.lazy(() -> {
      FragmentActivity activity = getActivity();
      LeagueDataActivity leagueActivity = activity instanceof LeagueDataActivity ? (LeagueDataActivity) activity : null;
      return leagueActivity != null ? leagueActivity.getId() : null;
   });
   /**
    * Built once per fragment; the click listener captures this same adapter, so onItemClick reads
    * rows from the instance the RecyclerView is showing.
    */
   private final Lazy rankingAdapter$delegate = LazyKt.lazy(() -> {
      EmptyAdapter<ScoreRankingAdapter> adapter = new EmptyAdapter<>(new ScoreRankingAdapter());
      adapter.getAdapter().setOnItemClickListener((view, position) -> onItemClick(adapter, this, view, position));
      return adapter;
   });

   private final String getLeagueId() {
      return (String) this.id$delegate.getValue();
   }

   private final EmptyAdapter<ScoreRankingAdapter> getRankingAdapter() {
      return (EmptyAdapter) this.rankingAdapter$delegate.getValue();
   }

   private final RecyclerView getRecyclerView() {
      return (RecyclerView) findViewById(R.id.recycler_view);
   }

   /**
    * Uses getOrNull, so a position outside the current data does nothing; only
    * BasketballScoreRanking.Row items open TeamInfoActivity, with the constant 2 that the view
    * model's getTeamById also sends, plus the row's team id and the league id.
    */
   private static final void onItemClick(EmptyAdapter adapter, ScoreRankingFragment fragment, View view, int position) {
      List<Object> data = ((ScoreRankingAdapter)adapter.getAdapter()).getData();
      if (data != null) {
         Object item = CollectionsKt.getOrNull(data, position);
         if (item instanceof BasketballScoreRanking.Row) {
            TeamInfoActivity.Companion companion = TeamInfoActivity.Companion;
            Context context = view.getContext();
            companion.start(context, 2, ((BasketballScoreRanking.Row)item).getTeamId(), fragment.getLeagueId());
         }
      }

   }

   private static final void onRankingChanged(ScoreRankingFragment fragment, List ranking) {
      ((ScoreRankingAdapter)fragment.getRankingAdapter().getAdapter()).setData(ranking);
   }

   private static final void onTeamsChanged(ScoreRankingFragment fragment, List teams) {
      ((ScoreRankingAdapter)fragment.getRankingAdapter().getAdapter()).setTeams(teams);
   }

   @Override
   public int getContentLayout() {
      return R.layout.layout_recycler_view;
   }

   @Override
   public void onContentViewCreated(View rootView) {
      super.onContentViewCreated(rootView);
      this.getRecyclerView().setAdapter(this.getRankingAdapter());
      this.viewModel.getRanking().observe(this, (data) -> {
         onRankingChanged(this, data);
      });
      this.viewModel.getTeams().observe(this, (data) -> {
         onTeamsChanged(this, data);
      });
      // Runs after both observers are registered, so the values the view model posts reach this
      // fragment's adapter.
      this.viewModel.getLeagueRanking(this.getLeagueId());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
