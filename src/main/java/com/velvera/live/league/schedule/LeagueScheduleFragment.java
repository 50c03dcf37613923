/*
 * Shows a league's fixtures one stage (round) at a time inside LeagueDataActivity. refresh
 * requests the stage list, and the stages LiveData is sorted by order and handed to StageAdapter.
 * StageAdapter holds this fragment as its Callback, so a chosen stage arrives in onStageChanged,
 * which labels the round and requests that stage's matches. A stage picker overlay (stageView)
 * fades in from the round button and fades out when it is tapped or a stage is picked. One shared
 * animator keeps the two fades from overlapping.
 */
package com.velvera.live.league.schedule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Stage;
import com.velvera.live.league.LeagueDataActivity;
import com.velvera.live.main.schedule.MatchListAdapter;

import kotlin.jvm.functions.Function0;

import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

public final class LeagueScheduleFragment extends RefreshFragment<LeagueScheduleViewModel> implements
        StageAdapter.Callback {
    /**
     * Last fade started by showStageView or hideStageView; both return early while it is running,
     * so a tap during the 100 ms fade is ignored.
     */
    private Animator animator;
    private final Lazy idLazy;
    private final Lazy matchAdapterLazy;
    private final Lazy stageAdapterLazy;
    private final Lazy typeLazy;

    public LeagueScheduleFragment() {
        // Id and type are read from the host on first use and kept; a host that is not a
        // LeagueDataActivity, or no host yet, leaves null kept for good.
        idLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                FragmentActivity parent = getActivity();
                String id = null;
                if ((parent instanceof LeagueDataActivity)) {
                    id = ((LeagueDataActivity) parent).getId();
                }
                return id;
            }
        });
        typeLazy = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                FragmentActivity parent = getActivity();
                Integer type = null;
                if ((parent instanceof LeagueDataActivity)) {
                    type = ((LeagueDataActivity) parent).getType();
                }
                return type;
            }
        });
        stageAdapterLazy = LazyKt.lazy(new Function0<StageAdapter>() {
            @Override
            public final StageAdapter invoke() {
                // The adapter gets this fragment as its Callback, so stage changes land in
                // onStageChanged.
                return new StageAdapter(LeagueScheduleFragment.this);
            }
        });
        matchAdapterLazy = LazyKt.lazy(new Function0<MatchListAdapter>() {
            @Override
            public final MatchListAdapter invoke() {
                MatchListAdapter adapter = new MatchListAdapter(true);
                adapter.getAdapter().setOnItemChildClickListener((view, position) -> {
                    if (view.getId() == R.id.ivCollect) {
                        List<Match> data = ((MatchListAdapter.Adapter) adapter.getAdapter()).getData();
                        if (data != null) {
                            // getOrNull yields null for a position outside the current data, so a
                            // click on a stale row does nothing.
                            Match match = CollectionsKt.getOrNull(data, position);
                            if (match != null) {
                                // Toggle the favourite state of the tapped match
                                if (GlobalViewModel.INSTANCE.isStar(match)) {
                                    if (viewModel != null) {
                                        (viewModel).unStarMatch(match);
                                    }
                                } else if (viewModel != null) {
                                    (viewModel).starMatch(match);
                                }
                            }
                        }
                    }
                });
                return adapter;
            }
        });
    }

    private final String getLeagueId() {
        return (String) idLazy.getValue();
    }

    private final MatchListAdapter getMatchAdapter() {
        return (MatchListAdapter) matchAdapterLazy.getValue();
    }

    private final StageAdapter getStageAdapter() {
        return (StageAdapter) stageAdapterLazy.getValue();
    }

    private final Integer getType() {
        return (Integer) typeLazy.getValue();
    }

    private final void hideStageView() {
        // Ignore while a fade is still running
        if (animator != null) {
            Animator animator1 = animator;
            if (animator1 != null) {
                if (animator1.isRunning()) {
                    return;
                }
            }
        }
        if (!FunctionKt.isVisible(((FrameLayout) (getView()).findViewById(R.id.stageView)))) return;
        // Fades alpha from 1 to 0 over 100 ms and sets the view gone only when the fade ends, so
        // it stays laid out until then.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat((FrameLayout) (getView()).findViewById(R.id.stageView), "alpha", 1.0F, 0.0F);
        animator1.setDuration(100);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                FunctionKt.gone(((FrameLayout) (getView()).findViewById(R.id.stageView)));
            }
        });
        animator1.start();
        animator = animator1;
    }

    private final void showStageView() {
        // Ignore while a fade is still running
        if (animator != null) {
            Animator animator1 = animator;
            if (animator1 != null) {
                if (animator1.isRunning()) {
                    return;
                }
            }
        }
        // An already visible picker is left as is. Otherwise it is made visible right after its
        // fade starts, and the 0 to 1 fade restores the alpha of 0 that hideStageView left behind.
        if (FunctionKt.isVisible(((FrameLayout) (getView()).findViewById(R.id.stageView)))) return;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat((FrameLayout) (getView()).findViewById(R.id.stageView), "alpha", 0.0F, 1.0F);
        animator1.setDuration(100);
        animator1.start();
        animator = animator1;
        FunctionKt.visible(((FrameLayout) (getView()).findViewById(R.id.stageView)));
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_league_schedule;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        ((CardView) (getView()).findViewById(R.id.lastRoundButton)).setOnClickListener(v -> {
            // Stepping to the previous or next stage is handled inside StageAdapter.
            getStageAdapter().lastStage();
        });
        ((CardView) (getView()).findViewById(R.id.nextRoundButton)).setOnClickListener(v -> {
            getStageAdapter().nextStage();
        });
        ((FrameLayout) (getView()).findViewById(R.id.stageView)).setOnClickListener(v -> {
            hideStageView();
        });
        ((LinearLayout) (getView()).findViewById(R.id.roundButton)).setOnClickListener(v -> {
            showStageView();
        });
        ((RecyclerView) (getView()).findViewById(R.id.rvMatch)).setAdapter(getMatchAdapter());
        ((RecyclerView) (getView()).findViewById(R.id.rvStage)).setAdapter(getStageAdapter());
        (viewModel).getStages().observe(this, it -> {
            // Stages are shown sorted by their order
            ((LeagueScheduleFragment) this).getStageAdapter().setData(it != null ? (List<Stage>) CollectionsKt.sortedWith(it, new Comparator<Stage>() {
                @Override
                public final int compare(Stage t, Stage t1) {
                    // compareValues accepts null orders and places a null before any non-null
                    // value.
                    return ComparisonsKt.compareValues(((Stage) t).getOrder(), ((Stage) t1).getOrder());
                }
            }) : null);
            // A null list is the view model's failure signal, so it is shown as a request error.
            // An empty list ends the match list's loading, because no stage is there to pick and
            // load matches for.
            if (it == null) {
                ((LeagueScheduleFragment) this).onFail(R.string.tip_request_error);
            } else if (((LeagueScheduleFragment) this).getStageAdapter().getItemCount() == 0) {
                ((LeagueScheduleFragment) this).getMatchAdapter().finishLoadMore(false);
            }
        });
        (viewModel).getMatches().observe(this, it -> {
            ((LeagueScheduleFragment) this).getMatchAdapter().setData(it);
            ((LeagueScheduleFragment) this).getMatchAdapter().finishLoadMore(false);
        });
        // Rebinds every match row whenever the global user info changes.
        GlobalViewModel.INSTANCE.getUserInfo().observe(this, it -> {
            ((LeagueScheduleFragment) this).getMatchAdapter().notifyDataSetChanged();
        });
        // Initial load; refresh accepts a null view here.
        refresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStageChanged(Stage stage) {
        // Picking a stage closes the picker. The label falls back to nameZh when round is null or
        // empty; for example, round "" shows nameZh, while round "R5" shows "R5".
        hideStageView();
        ((TextView) getView().findViewById(R.id.tvRound))
                .setText((stage.getRound() == null) || stage.getRound().length() == 0 ? stage.getNameZh() : stage.getRound());
        // The list stays loading until the matches observer calls finishLoadMore; the stage id is
        // sent in its string form.
        getMatchAdapter().startLoading();
        (viewModel).getLeagueMatch(getType(), getLeagueId(), String.valueOf(stage.getId()), stage.getRound());
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        // Only the stages are requested here; matches follow once a stage is chosen through
        // onStageChanged.
        getMatchAdapter().startLoading();
        (viewModel).getLeagueStage(getType(), getLeagueId());
    }
}
