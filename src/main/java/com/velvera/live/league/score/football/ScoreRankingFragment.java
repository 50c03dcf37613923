/*
 * Shows a league's football score ranking in a list and opens a team page when a row is tapped. It
 * hides the shared table header whenever the ranking contains groups. onContentViewCreated
 * attaches a lazily built EmptyAdapter around a ScoreRankingAdapter, observes the view model's
 * ranking and teams LiveData, and then asks it to load the ranking for the hosting activity's
 * league id. Each ranking update first counts ScoreRanking.Group items to set the header's
 * visibility and then hands the list to the adapter. Team details arrive separately and go to the
 * same adapter.
 */
package com.velvera.live.league.score.football;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.entity.ScoreRanking;
import com.velvera.live.league.LeagueDataActivity;
import com.velvera.live.league.info.team.TeamInfoActivity;

import java.util.Iterator;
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
    * Created once; the click listener captures this adapter, so clicks read rows from the same
    * instance the RecyclerView displays.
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

   /**
    * getOrNull makes a position outside the current data a no-op; only ScoreRanking.Row items open
    * TeamInfoActivity, passing the constant 1 that the view model's getTeamById also sends.
    */
   private static final void onItemClick(EmptyAdapter adapter, ScoreRankingFragment fragment, View view, int position) {
      List<Object> data = ((ScoreRankingAdapter)adapter.getAdapter()).getData();
      if (data != null) {
         Object item = CollectionsKt.getOrNull(data, position);
         if (item instanceof ScoreRanking.Row) {
            TeamInfoActivity.Companion companion = TeamInfoActivity.Companion;
            Context context = view.getContext();
            companion.start(context, 1, ((ScoreRanking.Row)item).getTeamId(), fragment.getLeagueId());
         }
      }

   }

   /**
    * Example: a list with two Group items and ten rows counts 2 and hides the header; a null or
    * empty list counts 0 and shows it.
    */
   private static final void onRankingChanged(ScoreRankingFragment fragment, List ranking) {
      int groupCount = 0;
      if (ranking != null && !ranking.isEmpty()) {
         Iterator iterator = ranking.iterator();

         while(iterator.hasNext()) {
            if (iterator.next() instanceof ScoreRanking.Group) {
               ++groupCount;
               // If the count ever wraps past Integer.MAX_VALUE it turns negative, and this throws
               // instead of letting a wrong count pick the header state.
               if (groupCount < 0) {
                  CollectionsKt.throwCountOverflow();
               }
            }
         }
      }

      // Grouped rankings bring their own headers, so the shared table header is hidden
      if (groupCount > 0) {
         // The header is looked up in the fragment's current view on every update rather than
         // being cached.
         FunctionKt.gone((LinearLayout)fragment.getView().findViewById(R.id.tableHeader));
      } else {
         FunctionKt.visible((LinearLayout)fragment.getView().findViewById(R.id.tableHeader));
      }

      ((ScoreRankingAdapter)fragment.getRankingAdapter().getAdapter()).setData(ranking);
   }

   private static final void onTeamsChanged(ScoreRankingFragment fragment, List teams) {
      ((ScoreRankingAdapter)fragment.getRankingAdapter().getAdapter()).setTeams(teams);
   }

   @Override
   public int getContentLayout() {
      return R.layout.fragment_score_ranking;
   }

   @Override
   public void onContentViewCreated(View rootView) {
      super.onContentViewCreated(rootView);
      ((RecyclerView)this.getView().findViewById(R.id.rvRanking)).setAdapter(this.getRankingAdapter());
      this.viewModel.getRanking().observe(this, (data) -> {
         onRankingChanged(this, data);
      });
      this.viewModel.getTeams().observe(this, (data) -> {
         onTeamsChanged(this, data);
      });
      // Called after both observers are registered, so results posted by the view model reach this
      // fragment.
      this.viewModel.getLeagueRanking(this.getLeagueId());
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
