/*
 * Shows football analysis for a match room. Lazies read the match type, id and team names from the
 * hosting RoomActivity. onContentViewCreated wires the filter checkboxes and the team radio group
 * to AnalysisViewModel queries. It also observes the view model's ranking, history, recent and
 * count LiveData to fill three list adapters and several rate labels. The final call to analysis
 * starts loading only after every listener and observer is registered. The Companion picks this
 * fragment or the basketball one by match type.
 */
package com.velvera.live.match.analysis.football;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.SpannableBuilder;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;
import com.velvera.live.entity.AnalysisCount;
import com.velvera.live.room.RoomActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 足球分析
 */
public final class AnalysisFragment extends BaseFragment<AnalysisViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Each Lazy runs its initializer once, on the first getter call, and caches the result, null
     * included. The host values are first read in onContentViewCreated, when the fragment is
     * attached to its activity.
     */
    private final Lazy awayNameLazy;
    private final Lazy historyAdapterLazy;
    private final Lazy homeNameLazy;
    private final Lazy matchIdLazy;
    private final Lazy matchTypeLazy;
    private final Lazy recentAdapterLazy;
    private final Lazy scoreRankingAdapterLazy;

    /**
     * Only builds the Lazy holders; nothing reads getActivity here, because a fragment under
     * construction has no activity yet.
     */
    public AnalysisFragment() {
        super();
        matchTypeLazy = LazyKt.lazy(new MatchTypeInitializer());
        matchIdLazy = LazyKt.lazy(new MatchIdInitializer());
        homeNameLazy = LazyKt.lazy(new HomeNameInitializer());
        awayNameLazy = LazyKt.lazy(new AwayNameInitializer());
        scoreRankingAdapterLazy = LazyKt.lazy(ScoreRankingAdapterInitializer.INSTANCE);
        historyAdapterLazy = LazyKt.lazy(HistoryAdapterInitializer.INSTANCE);
        recentAdapterLazy = LazyKt.lazy(RecentAdapterInitializer.INSTANCE);
    }

    private final String getAwayName() {
        return (String) this.awayNameLazy.getValue();
    }

    private final MatchAdapter getHistoryAdapter() {
        return (MatchAdapter) this.historyAdapterLazy.getValue();
    }

    private final String getHomeName() {
        return (String) this.homeNameLazy.getValue();
    }

    private final String getMatchId() {
        return (String) this.matchIdLazy.getValue();
    }

    private final Integer getMatchType() {
        return (Integer) this.matchTypeLazy.getValue();
    }

    /**
     * Despite its name, returns nothing. It reads the filters straight from the views and asks the
     * view model to reload recent matches. The first argument is true when the home radio button
     * is checked; the second and third are the same-side and same-league checkbox states.
     */
    private final void getRecent() {
        this.viewModel.getRecent(((RadioGroup) getView().findViewById(R.id.rgTeam)).getCheckedRadioButtonId() == R.id.rbHome, ((CheckBox) getView().findViewById(R.id.cbRecentSameSide)).isChecked(), ((CheckBox) getView().findViewById(R.id.cbRecentSameLeague)).isChecked());
    }

    private final MatchAdapter getRecentAdapter() {
        return (MatchAdapter) this.recentAdapterLazy.getValue();
    }

    private final ScoreRankingAdapter getScoreRankingAdapter() {
        return (ScoreRankingAdapter) this.scoreRankingAdapterLazy.getValue();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_match_detail_football_analysis;
    }

    @Override
    public void onContentViewCreated(View view) {
        // The radio labels use the host's team names, which are null outside RoomActivity. The
        // history checkbox reloads history with only its own checked state.
        super.onContentViewCreated(view);
        ((RadioButton) getView().findViewById(R.id.rbHome)).setText(getHomeName());
        ((RadioButton) getView().findViewById(R.id.rbAway)).setText(getAwayName());
        ((CheckBox) getView().findViewById(R.id.cbSameSide)).setOnClickListener(view1 -> ((AnalysisViewModel) AnalysisFragment.this.viewModel).getHistory(((CheckBox) AnalysisFragment.this.getView().findViewById(R.id.cbSameSide)).isChecked()));
        ((CheckBox) getView().findViewById(R.id.cbRecentSameSide)).setOnClickListener(view2 -> {
            ((CheckBox) AnalysisFragment.this.getView().findViewById(R.id.cbRecentSameLeague)).setChecked(false);
            // The two recent filters exclude each other: ticking same-side clears same-league
            // before reloading, so at most one of them is on when getRecent reads them.
            AnalysisFragment.this.getRecent();
        });
        ((CheckBox) getView().findViewById(R.id.cbRecentSameLeague)).setOnClickListener(view3 -> {
            ((CheckBox) AnalysisFragment.this.getView().findViewById(R.id.cbRecentSameSide)).setChecked(false);
            // Mirror of the same-side listener: clears same-side first, then reloads recent
            // matches.
            AnalysisFragment.this.getRecent();
        });
        ((RadioGroup) getView().findViewById(R.id.rgTeam)).setOnCheckedChangeListener((radioGroup, i) -> AnalysisFragment.this.getRecent());
        ((RecyclerView) getView().findViewById(R.id.rvScoreRanking)).setAdapter(getScoreRankingAdapter());
        ((RecyclerView) getView().findViewById(R.id.rvHistory)).setAdapter(getHistoryAdapter());
        ((RecyclerView) getView().findViewById(R.id.rvRecent)).setAdapter(getRecentAdapter());
        // Each list LiveData feeds exactly one adapter's setData. The fragment is the lifecycle
        // owner, so updates arrive only while it is active.
        this.viewModel.getRanking().observe(this, list -> ((AnalysisFragment) AnalysisFragment.this).getScoreRankingAdapter().setData(list));
        this.viewModel.getHistory().observe(this, list -> ((AnalysisFragment) AnalysisFragment.this).getHistoryAdapter().setData(list));
        this.viewModel.getRecent().observe(this, list -> ((AnalysisFragment) AnalysisFragment.this).getRecentAdapter().setData(list));
        // A null count leaves all six labels as they were.
        this.viewModel.getCount().observe(this, analysisCount -> {
            if (analysisCount != null) {
                // The rate is win × 100 / (win + fail + draw). A zero total is replaced by 1, so
                // no games gives 0 rather than the NaN of a float 0/0. For 3 wins, 1 draw and 1
                // fail this is 300 / 5 = 60.0, passed with 2 to toFixed, then followed by a
                // percent sign.
                int win = analysisCount.getWin() + analysisCount.getFail() + analysisCount.getDraw();
                ((TextView) getView().findViewById(R.id.tvWinRate)).setText(new StringBuilder().append(FunctionKt.toFixed(analysisCount.getWin() * 100.0F / (win == 0 ? 1 : win), 2)).append('%').toString());
                ((TextView) getView().findViewById(R.id.tvWinRateValue)).setText(analysisCount.getWin() + "胜" + analysisCount.getDraw() + "平" + analysisCount.getFail() + "负");
                // The Asia rate uses the same formula with the Asia win, fail and draw counts; 2,
                // 2 and 0 give 200 / 4 = 50.0.
                int asiaWin = analysisCount.getAsiaWin() + analysisCount.getAsiaFail() + analysisCount.getAsiaDraw();
                ((TextView) getView().findViewById(R.id.tvWinRateAsia)).setText(new StringBuilder().append(FunctionKt.toFixed(analysisCount.getAsiaWin() * 100.0F / (asiaWin == 0 ? 1 : asiaWin), 2)).append('%').toString());
                ((TextView) getView().findViewById(R.id.tvWinRateValueAsia)).setText(analysisCount.getAsiaWin() + "赢" + analysisCount.getAsiaFail() + "输" + analysisCount.getAsiaDraw() + "走");
                // The big-ball rate divides da by da + xiao + zou the same way; da 4, xiao 6 and
                // zou 0 give 400 / 10 = 40.0.
                int da = analysisCount.getDa() + analysisCount.getXiao() + analysisCount.getZou();
                ((TextView) getView().findViewById(R.id.tvBigBallRate)).setText(new StringBuilder().append(FunctionKt.toFixed(analysisCount.getDa() * 100.0F / (da != 0 ? da : 1), 2)).append('%').toString());
                ((TextView) getView().findViewById(R.id.tvBigBallRateValue)).setText(analysisCount.getDa() + "大" + analysisCount.getXiao() + "小" + analysisCount.getZou() + "走");
            }
        });
        // Builds the recent total as four sp12 spans, each with its own colour: the game total,
        // then the win, draw and fail counts. For example, 3, 1 and 2 show a total of 6.
        this.viewModel.getRecentCount().observe(this, analysisCount ->  {
            if (analysisCount != null) {
                TextView textView = (TextView) AnalysisFragment.this.getView().findViewById(R.id.tvTotal);
                textView.setText(SpannableBuilder.newInstance().appendText(R.dimen.sp12, (int) R.color._878787, (analysisCount.getWin() + analysisCount.getDraw() + analysisCount.getFail()) + "场  ").appendText(R.dimen.sp12, (int) R.color._FC2E34, analysisCount.getWin() + "胜  ").appendText(R.dimen.sp12, (int) R.color._34CF16, analysisCount.getDraw() + "平  ").appendText(R.dimen.sp12, (int) R.color._1692E1, analysisCount.getFail() + "负").getResult());
            }
        });
        // Starts loading with the host's type and id; both are null when the activity is not a
        // RoomActivity.
        this.viewModel.analysis(getMatchType(), getMatchId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The null check runs first so that num != 2 never unboxes null. A value of 2 yields the
         * basketball-package fragment; null or any other value yields this football one.
         */
        public final BaseFragment<? extends BaseViewModel<Model>> newAnalysisFragment(Integer num) {
            return (num == null || num != 2) ? new AnalysisFragment() : new com.velvera.live.match.analysis.basketball.AnalysisFragment();
        }
    }

    // Reads the match type from the hosting RoomActivity, or null when hosted elsewhere.
    private final class MatchTypeInitializer extends Lambda<Integer> implements Function0<Integer> {
        MatchTypeInitializer() {
            super(0);
        }

        @Override
        public final Integer invoke() {
            FragmentActivity activity = getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getMatchType() : null;
        }
    }

    /**
     * Same host lookup as the match type, returning the match id, or null when the activity is not
     * a RoomActivity.
     */
    private final class MatchIdInitializer extends Lambda<String> implements Function0<String> {
        MatchIdInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getMatchId() : null;
        }
    }

    /**
     * Returns the host's home team name, or null outside RoomActivity; it labels the rbHome
     * button.
     */
    private final class HomeNameInitializer extends Lambda<String> implements Function0<String> {
        HomeNameInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getHomeName() : null;
        }
    }

    /**
     * Returns the host's away team name, or null outside RoomActivity; it labels the rbAway
     * button.
     */
    private final class AwayNameInitializer extends Lambda<String> implements Function0<String> {
        AwayNameInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getAwayName() : null;
        }
    }
}
