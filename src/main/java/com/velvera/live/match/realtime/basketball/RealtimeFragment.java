/*
 * Shows a basketball match's score header, per-team score table, text commentary, rankings and
 * stats, taking match identity and team names from a hosting RoomActivity. Each resume or
 * pull-to-refresh asks the view model for match detail; its LiveData then feeds setData, which
 * fills the adapters, updates the activity's status and score line and resets to the right-hand
 * tab. Rankings arrive through a separate LiveData straight into the ranking adapter. A radio
 * group switches between the text-live panel and the data panel, with a no-data view when the
 * chosen adapter is empty.
 */
package com.velvera.live.match.realtime.basketball;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.BasketballStatus;
import com.velvera.live.room.RoomActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RealtimeFragment extends BaseFragment<RealtimeViewModel> {

    /**
     * Every match value and adapter below is a Kotlin lazy holder: computed on first read, then
     * cached, including a null result.
     */
    private final Lazy matchType$delegate;
    private final Lazy matchId$delegate;
    private final Lazy homeName$delegate;
    private final Lazy awayName$delegate;
    private final Lazy teamScoreAdapter$delegate;
    private final Lazy textLiveRoundAdapter$delegate;
    private final Lazy rankingAdapter$delegate;
    private final Lazy dataAdapter$delegate;

    final class MatchTypeInitializer extends Lambda<Integer> implements Function0<Integer> {
        public MatchTypeInitializer() {
            super(0);
        }

        @Override // Function0
        public final Integer invoke() {
            // Yields null when the host is not a RoomActivity; since the holder caches it, a first
            // read before attachment keeps returning null for this fragment instance.
            FragmentActivity activity = RealtimeFragment.this.getActivity();
            RoomActivity it = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            if (it != null) {
                return it.getMatchType();
            }
            return null;
        }
    }

    final class MatchIdInitializer extends Lambda<String> implements Function0<String> {
        public MatchIdInitializer() {
            super(0);
        }

        @Override // Function0
        public final String invoke() {
            FragmentActivity activity = RealtimeFragment.this.getActivity();
            RoomActivity it = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            if (it != null) {
                return it.getMatchId();
            }
            return null;
        }
    }

    final class HomeNameInitializer extends Lambda<String> implements Function0<String> {
        public HomeNameInitializer() {
            super(0);
        }

        @Override // Function0
        public final String invoke() {
            FragmentActivity activity = RealtimeFragment.this.getActivity();
            RoomActivity it = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            if (it != null) {
                return it.getHomeName();
            }
            return null;
        }
    }

    final class AwayNameInitializer extends Lambda<String> implements Function0<String> {
        public AwayNameInitializer() {
            super(0);
        }

        @Override // Function0
        public final String invoke() {
            FragmentActivity activity = RealtimeFragment.this.getActivity();
            RoomActivity it = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            if (it != null) {
                return it.getAwayName();
            }
            return null;
        }
    }

    final class TeamScoreAdapterInitializer extends Lambda<TeamScoreAdapter> implements Function0<TeamScoreAdapter> {
        public TeamScoreAdapterInitializer() {
            super(0);
        }

        @Override // Function0
        public final TeamScoreAdapter invoke() {
            // Team names are read once, when the adapter is first built, so later name changes on
            // the host do not reach either adapter.
            return new TeamScoreAdapter(RealtimeFragment.this.getHomeName(), RealtimeFragment.this.getAwayName());
        }
    }

    final class TextLiveRoundAdapterInitializer extends Lambda<TextLiveRoundAdapter> implements Function0<TextLiveRoundAdapter> {
        public TextLiveRoundAdapterInitializer() {
            super(0);
        }

        @Override // Function0
        public final TextLiveRoundAdapter invoke() {
            return new TextLiveRoundAdapter(RealtimeFragment.this.getHomeName(), RealtimeFragment.this.getAwayName());
        }
    }

    public RealtimeFragment() {
        this.matchType$delegate = LazyKt.lazy(new MatchTypeInitializer());
        this.matchId$delegate = LazyKt.lazy(new MatchIdInitializer());
        this.homeName$delegate = LazyKt.lazy(new HomeNameInitializer());
        this.awayName$delegate = LazyKt.lazy(new AwayNameInitializer());
        this.teamScoreAdapter$delegate = LazyKt.lazy(new TeamScoreAdapterInitializer());
        this.textLiveRoundAdapter$delegate = LazyKt.lazy(new TextLiveRoundAdapterInitializer());
        this.rankingAdapter$delegate = LazyKt.lazy(RankingAdapterInitializer.INSTANCE);
        this.dataAdapter$delegate = LazyKt.lazy(DataAdapterInitializer.INSTANCE);
    }

    private final Integer getMatchType() {
        return (Integer) matchType$delegate.getValue();
    }

    private final String getMatchId() {
        return (String) matchId$delegate.getValue();
    }

    private final String getHomeName() {
        return (String) homeName$delegate.getValue();
    }

    private final String getAwayName() {
        return (String) awayName$delegate.getValue();
    }

    private final TeamScoreAdapter getTeamScoreAdapter() {
        return (TeamScoreAdapter) teamScoreAdapter$delegate.getValue();
    }

    private final TextLiveRoundAdapter getTextLiveRoundAdapter() {
        return (TextLiveRoundAdapter) textLiveRoundAdapter$delegate.getValue();
    }

    private final RankingAdapter getRankingAdapter() {
        return (RankingAdapter) rankingAdapter$delegate.getValue();
    }

    private final DataAdapter getDataAdapter() {
        return (DataAdapter) dataAdapter$delegate.getValue();
    }

    /**
     * Sums the first five entries of a score array, with missing or non-numeric entries counted as
     * 0 by optInt and later entries ignored; e.g. [20, 18, 25, 22] gives 85, and a null array
     * gives 0.
     */
    private final int getScore(JSONArray array) {
        if (array != null) {
            int optInt = array.optInt(0) + array.optInt(1) + array.optInt(2) + array.optInt(3) + array.optInt(4);
            return optInt;
        }
        return 0;
    }

    @Override // com.velvera.base.fragment.BaseFragment
    public int getContentLayout() {
        return R.layout.fragment_match_detail_basketball_realtime;
    }

    @Override // com.velvera.base.fragment.BaseFragment
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((RadioGroup) getView().findViewById(R.id.radioGroup)).setOnCheckedChangeListener((group, id) -> select(id));
        ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setColorSchemeColors(FunctionKt.getColor(R.color.colorPrimary));
        ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setOnRefreshListener(() -> refresh());
        RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup);
        radioGroup.check(R.id.right);
        // check only fires the listener when the checked button changes, so select is also called
        // directly to set the panels when right was already checked.
        select(R.id.right);
        ((TextView) getView().findViewById(R.id.tvHome)).setText(getHomeName());
        ((TextView) getView().findViewById(R.id.tvAway)).setText(getAwayName());
        ((RecyclerView) getView().findViewById(R.id.rvTeamScore)).setAdapter(getTeamScoreAdapter());
        ((RecyclerView) getView().findViewById(R.id.rvTextLive)).setAdapter(getTextLiveRoundAdapter());
        ((RecyclerView) getView().findViewById(R.id.rvTextLive)).setItemAnimator(null);
        ((RecyclerView) getView().findViewById(R.id.rvRanking)).setAdapter(getRankingAdapter());
        ((RecyclerView) getView().findViewById(R.id.rvData)).setAdapter(getDataAdapter());
        // Only a true value shows the spinner; null or false stops it. The view lifecycle owner
        // detaches these observers when the view is destroyed.
        this.viewModel.isLoading.observe(getViewLifecycleOwner(), it ->
                ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setRefreshing(Boolean.TRUE.equals(it)));
        // Detail updates fill several adapters and the header through setData, while ranking
        // updates go only to the ranking adapter.
        this.viewModel.getMatchDetail().observe(getViewLifecycleOwner(), it -> setData(it));
        this.viewModel.getRanking().observe(getViewLifecycleOwner(), it -> getRankingAdapter().setData(it));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Match detail is requested again on every resume, not only on first display.
        refresh();
    }

    private final void refresh() {
        // Match type and id may be null when the host is not a RoomActivity; they are passed on
        // unchanged.
        this.viewModel.getMatchDetail(getMatchType(), getMatchId());
    }

    private final void setData(JSONObject data) {
        try {
            JSONArray score;
            // Without a score array the team table and header stay as they were, while the
            // text-live and stats lists still update.
            if (data != null && (score = data.optJSONArray("score")) != null) {
                getTeamScoreAdapter().setScore(score);
                // A missing show_time is shown as an empty time, so the rest of the update still runs.
                String string = data.has("show_time") ? data.getString("show_time") : "";
                showScore(score, string);
            }
            // A null payload skips every adapter update, yet the tab reset below still runs.
            if (data != null) {
                getTextLiveRoundAdapter().setTextLive(data.optJSONArray("tlive"));
            }
            if (data != null) {
                getDataAdapter().setData(data.optJSONArray("stats"));
            }
            ((RadioGroup) getView().findViewById(R.id.radioGroup)).check(R.id.right);
            select(R.id.right);
        } catch (JSONException e) {
            // The checked JSONException is thrown on unchanged as an unchecked exception, so it
            // propagates out of the observer callback.
            throw rethrow(e);
        }
    }

    private final void showScore(JSONArray score, String time) {
        FragmentActivity activity = getActivity();
        RoomActivity it = activity instanceof RoomActivity ? (RoomActivity) activity : null;
        if (it != null) {
            // Index 1 of the score array holds the status code that picks the label text and the
            // ranges below.
            int status = score.optInt(1);
            boolean inProgress = true;
            // Only statuses 2 through 9 count as in progress; e.g. status 5 calls the view model's
            // delay with the host's match type and id, while 1 or 10 do not.
            if (2 > status || status >= 10) {
                inProgress = false;
            }
            if (inProgress) {
                this.viewModel.delay(it.getMatchType(), it.getMatchId());
            }
            // The label is the status text, a space, then the show time; an empty time leaves a
            // trailing space.
            StringBuilder append = new StringBuilder().append(BasketballStatus.INSTANCE.getStatus(status)).append(' ');
            it.setStatus(append.append(time).toString());
            // The score line is set for statuses 2 through 10, one more than the in-progress
            // range, so status 10 still shows totals; entries 3 and 4 are summed, e.g. "85 - 79".
            // Other statuses leave the previous score.
            if (status >= 2 && status <= 10) {
                it.setScore(getScore(score.optJSONArray(3)) + " - " + getScore(score.optJSONArray(4)));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Left shows text commentary or the no-data view depending on whether the text-live adapter
     * has rows. Any other id means the data panel: with team score rows it shows that panel and
     * returns early, otherwise it shows the no-data view.
     */
    public final void select(int id) {
        if (id == R.id.left) {
            if (getTextLiveRoundAdapter().getData().size() != 0) {
                FunctionKt.gone(getView().findViewById(R.id.lvNoData));
                FunctionKt.visible(getView().findViewById(R.id.cvTextLive));
            } else {
                FunctionKt.visible(getView().findViewById(R.id.lvNoData));
                FunctionKt.gone(getView().findViewById(R.id.cvTextLive));
            }
        } else if (getTeamScoreAdapter().getData().size() != 0) {
            FunctionKt.gone(getView().findViewById(R.id.lvNoData));
            FunctionKt.gone(getView().findViewById(R.id.cvTextLive));
            FunctionKt.visible(getView().findViewById(R.id.cvDataView));
            return;
        } else {
            FunctionKt.visible(getView().findViewById(R.id.lvNoData));
            FunctionKt.gone(getView().findViewById(R.id.cvTextLive));
        }
        // Reached by the left branch and the empty data case, both of which hide the data panel.
        FunctionKt.gone(getView().findViewById(R.id.cvDataView));
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the original exception leave as it is; the RuntimeException return
        // type only lets callers write throw rethrow(e) as a statement that ends the method.
        throw (T) thrown;
    }
}
