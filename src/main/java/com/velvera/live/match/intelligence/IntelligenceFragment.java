/*
 * Shows the intelligence for one match in three text fields, and a radio group picks which team's
 * good and bad lists appear. When the view is created, the fragment labels both radio buttons with
 * the team names and starts a request through the view model using the match type and id. After
 * that, each LiveData update and each change of the checked button calls setData. The match type,
 * id and team names come lazily from the host activity when it is a RoomActivity, and are null
 * otherwise. Because setData always reads the current LiveData value, switching teams does not
 * need a new request.
 */
package com.velvera.live.match.intelligence;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Intelligence;
import com.velvera.live.room.RoomActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IntelligenceFragment extends BaseFragment<IntelligenceViewModel> {

    /**
     * Each Lazy runs its initializer once, on first read, and then keeps the result, so the
     * activity is queried at the first access in onContentViewCreated and not again.
     */
    private final Lazy matchType$delegate = LazyKt.lazy(new MatchTypeInit());
    private final Lazy matchId$delegate = LazyKt.lazy(new MatchIdInit());
    private final Lazy homeName$delegate = LazyKt.lazy(new HomeNameInit());
    private final Lazy awayName$delegate = LazyKt.lazy(new AwayNameInit());

    @Override
    public int getContentLayout() {
        return R.layout.fragment_match_intelligence;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((RadioGroup) getView().findViewById(R.id.rgTeam)).setOnCheckedChangeListener((group, checkedId) -> setData());
        ((RadioButton) getView().findViewById(R.id.rbHome)).setText(getHomeName());
        ((RadioButton) getView().findViewById(R.id.rbVisit)).setText(getAwayName());
        // A null value, which the view model sets on failure, makes setData do nothing, so any
        // earlier text stays on screen.
        viewModel.getIntelligence().observe(this, intelligence -> setData());
        // A null match type or id, which comes from a host that is not a RoomActivity, is passed
        // to the request unchanged.
        viewModel.getIntelligence(getMatchType(), getMatchId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setData() {
        Intelligence intelligence = viewModel.getIntelligence().getValue();
        if (intelligence != null) {
            // The checked button id decides which team fills the good and bad fields; with neither
            // checked, only the neutral field updates.
            int position = ((RadioGroup) getView().findViewById(R.id.rgTeam)).getCheckedRadioButtonId();
            // Home shows good.home and bad.home; the visit button shows good.away and bad.away.
            if (position == R.id.rbHome) {
                ((TextView) getView().findViewById(R.id.tvGood)).setText(joinOrPlaceholder(intelligence.getGood() != null ? intelligence.getGood().getHome() : null));
                ((TextView) getView().findViewById(R.id.tvBad)).setText(joinOrPlaceholder(intelligence.getBad() != null ? intelligence.getBad().getHome() : null));
            } else if (position == R.id.rbVisit) {
                ((TextView) getView().findViewById(R.id.tvGood)).setText(joinOrPlaceholder(intelligence.getGood() != null ? intelligence.getGood().getAway() : null));
                ((TextView) getView().findViewById(R.id.tvBad)).setText(joinOrPlaceholder(intelligence.getBad() != null ? intelligence.getBad().getAway() : null));
            }
            ((TextView) getView().findViewById(R.id.tvNeutral)).setText(joinOrPlaceholder(intelligence.getNeutral()));
        }
    }

    // Joins the items, falling back to the "no data" text when there is nothing to show.
    private static String joinOrPlaceholder(List<List<String>> items) {
        // When items is null, join is skipped and the placeholder is returned; the placeholder is
        // also returned when join itself gives null.
        String joined = items != null ? FunctionKt.join(items) : null;
        return joined != null ? joined : "暂无数据";
    }

    /**
     * The match type is a boxed Integer so that a missing host can yield null; the cast matches
     * the type that MatchTypeInit returns.
     */
    private Integer getMatchType() {
        return (Integer) matchType$delegate.getValue();
    }

    private String getMatchId() {
        return (String) matchId$delegate.getValue();
    }

    private String getHomeName() {
        return (String) homeName$delegate.getValue();
    }

    private String getAwayName() {
        return (String) awayName$delegate.getValue();
    }

    private final class MatchTypeInit extends Lambda<Integer>
            implements Function0<Integer> {
        /**
         * super(0) gives the Kotlin Lambda base an arity of zero, matching Function0; the other
         * three initializers follow the same pattern.
         */
        MatchTypeInit() {
            super(0);
        }

        @Override
        public final Integer invoke() {
            // getActivity() can be null when the fragment is detached; the instanceof check then
            // fails and null is returned, as it is for any host that is not a RoomActivity.
            FragmentActivity activity = getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getMatchType() : null;
        }
    }

    private final class MatchIdInit extends Lambda<String>
            implements Function0<String> {
        MatchIdInit() {
            super(0);
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getMatchId() : null;
        }
    }

    private final class HomeNameInit extends Lambda<String>
            implements Function0<String> {
        HomeNameInit() {
            super(0);
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = getActivity();
            RoomActivity roomActivity = activity instanceof RoomActivity ? (RoomActivity) activity : null;
            return roomActivity != null ? roomActivity.getHomeName() : null;
        }
    }

    private final class AwayNameInit extends Lambda<String>
            implements Function0<String> {
        AwayNameInit() {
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
