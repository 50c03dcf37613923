/*
 * Basketball match analysis screen that shows head-to-head history, recent matches and summary
 * rates for the two teams. Match type, match id and team names are read lazily from the hosting
 * RoomActivity, and they are null when the host is anything else. Setup happens in
 * onContentViewCreated, where control listeners turn the user's choices into view model requests.
 * Four observers copy the history list, the recent list, the overall counts and the recent counts
 * into two MatchAdapter instances and several text views. The last step asks the view model to
 * load the analysis for the match.
 */
package com.velvera.live.match.analysis.basketball;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.SpannableBuilder;
import com.velvera.live.R;
import com.velvera.live.entity.AnalysisCount;
import com.velvera.live.match.analysis.football.MatchAdapter;
import com.velvera.live.room.RoomActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnalysisFragment extends BaseFragment<AnalysisViewModel> {

  private final Lazy awayName$delegate;

  private final Lazy historyAdapter$delegate;

  private final Lazy homeName$delegate;

  private final Lazy matchId$delegate;

  private final Lazy matchType$delegate;

  private final Lazy recentAdapter$delegate;

  public AnalysisFragment() {

    // Match details are taken from the hosting RoomActivity, if any
    this.matchType$delegate = LazyKt.lazy(() -> {
          // Each Lazy runs its block once on first access and caches the result, null included. If
          // the first access happens before the fragment is attached, or under another host, the
          // value stays null for the fragment's lifetime.
          FragmentActivity fragmentActivity = AnalysisFragment.this.getActivity();
          return (fragmentActivity instanceof RoomActivity ? (RoomActivity)fragmentActivity : null)
              != null
              ? ((RoomActivity)fragmentActivity).getMatchType()
              : null;
      });

    this.matchId$delegate = LazyKt.lazy(() -> {
          FragmentActivity fragmentActivity = AnalysisFragment.this.getActivity();
          return (fragmentActivity instanceof RoomActivity ? (RoomActivity)fragmentActivity : null)
              != null
              ? ((RoomActivity)fragmentActivity).getMatchId()
              : null;
      });

    this.homeName$delegate = LazyKt.lazy(() -> {
          FragmentActivity fragmentActivity = AnalysisFragment.this.getActivity();
          return (fragmentActivity instanceof RoomActivity ? (RoomActivity)fragmentActivity : null)
              != null
              ? ((RoomActivity)fragmentActivity).getHomeName()
              : null;
      });

    this.awayName$delegate = LazyKt.lazy(() -> {
          FragmentActivity fragmentActivity = AnalysisFragment.this.getActivity();
          return (fragmentActivity instanceof RoomActivity ? (RoomActivity)fragmentActivity : null)
              != null
              ? ((RoomActivity)fragmentActivity).getAwayName()
              : null;
      });

    // Both adapters use the same row layout but are separate instances, so the history and recent
    // lists never overwrite each other.
    this.historyAdapter$delegate = LazyKt.lazy(() ->
          new MatchAdapter(R.layout.item_match_detail_basketball_analysis_match));

    this.recentAdapter$delegate = LazyKt.lazy(() ->
          new MatchAdapter(R.layout.item_match_detail_basketball_analysis_match));
  }

  private final String getAwayName() {
    return (String)this.awayName$delegate.getValue();
  }

  private final MatchAdapter getHistoryAdapter() {
    return (MatchAdapter)this.historyAdapter$delegate.getValue();
  }

  private final String getHomeName() {
    return (String)this.homeName$delegate.getValue();
  }

  private final String getMatchId() {
    return (String)this.matchId$delegate.getValue();
  }

  private final Integer getMatchType() {
    return (Integer)this.matchType$delegate.getValue();
  }

  /**
   * Collects the current filter state and sends it in one request. home is true only while rbHome
   * is the checked button, so with no button checked it is false. The listeners update the
   * checkboxes before calling this, so the values read here are the new ones.
   */
  private final void getRecent() {
    boolean home = ((RadioGroup)this.getView().findViewById(R.id.rgTeam))
      .getCheckedRadioButtonId() == R.id.rbHome;
    boolean sameSide = ((CheckBox)this.getView().findViewById(R.id.cbRecentSameSide))
      .isChecked();
    boolean sameLeague = ((CheckBox)this.getView().findViewById(R.id.cbRecentSameLeague))
      .isChecked();
    this.viewModel.getRecent(home, sameSide, sameLeague);
  }

  private final MatchAdapter getRecentAdapter() {
    return (MatchAdapter)this.recentAdapter$delegate.getValue();
  }

  @Override
  public int getContentLayout() {
    return R.layout.fragment_match_detail_basketball_analysis;
  }

  @Override
  public void onContentViewCreated(View contentView) {
    // After the base setup, the radio buttons are labelled with the team names from the host,
    // which are null when the host is not a RoomActivity.
    super.onContentViewCreated(contentView);

    ((RadioButton)this.getView().findViewById(R.id.rbHome)).setText((CharSequence)this.getHomeName());
    ((RadioButton)this.getView().findViewById(R.id.rbAway)).setText((CharSequence)this.getAwayName());

    ((CheckBox)this.getView().findViewById(R.id.cbSameSide)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      // CompoundButton toggles its checked state before the click listener runs. isChecked is
      // therefore the state the user just chose, and it is sent as the history filter.
      public final void onClick(View it) {
        AnalysisViewModel analysisViewModel = (AnalysisViewModel) AnalysisFragment.this.viewModel;
        View checkBox = AnalysisFragment.this.getView();
        checkBox = checkBox.findViewById(R.id.cbSameSide);
        boolean isChecked = ((CheckBox)checkBox).isChecked();
        analysisViewModel.getHistory(isChecked);

      }
    }));

    // Same-side and same-league filters are mutually exclusive
    ((CheckBox)this.getView().findViewById(R.id.cbRecentSameSide)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      // setChecked does not fire the other box's click listener, so unchecking it sends no second
      // request. getRecent then sends one request with at most one of the two filters set.
      public final void onClick(View it) {
        ((CheckBox)AnalysisFragment.this.getView().findViewById(R.id.cbRecentSameLeague)).setChecked(false);
        AnalysisFragment.this.getRecent();
      }
    }));

    ((CheckBox)this.getView().findViewById(R.id.cbRecentSameLeague)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      // Same as the same-side listener with the roles swapped.
      public final void onClick(View it) {
        ((CheckBox)AnalysisFragment.this.getView().findViewById(R.id.cbRecentSameSide)).setChecked(false);
        AnalysisFragment.this.getRecent();
      }
    }));

    View radioGroup = this.getView().findViewById(R.id.rgTeam);
    ((RadioGroup)radioGroup).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)(new RadioGroup.OnCheckedChangeListener() {
      // Any change of checked team requests recent matches again and keeps the current checkbox
      // filters.
      public final void onCheckedChanged(RadioGroup group, int id) {
        AnalysisFragment.this.getRecent();
      }
    }));

    ((RecyclerView)this.getView().findViewById(R.id.rvHistory)).setAdapter((RecyclerView.Adapter)this.getHistoryAdapter());
    ((RecyclerView)this.getView().findViewById(R.id.rvRecent)).setAdapter((RecyclerView.Adapter)this.getRecentAdapter());
    // Each observer uses this fragment as its lifecycle owner. The history and recent lists are
    // passed to their adapters unchanged.
    this.viewModel
      .getHistory()
      .observe(this, (Observer)(new Observer<List>() {
        @Override
        public void onChanged(List list) {
          AnalysisFragment.this.getHistoryAdapter().setData(list);
        }
      }));
    this.viewModel
      .getRecent()
      .observe(this, (Observer)(new Observer<List>() {
        @Override
        public void onChanged(List list) {
          AnalysisFragment.this.getRecentAdapter().setData(list);
        }
      }));
    this.viewModel
      .getCount()
      .observe(this, (Observer)(new Observer<AnalysisCount>() {
        @Override
        public void onChanged(AnalysisCount it) {
          TextView textView;
          // A null count leaves the previous text in place.
          if (it != null) {
            textView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvWinRate);
            // Example: 6 wins, 3 fails and 1 draw give a total of 10 and 6 * 100 / 10 = 60, which
            // goes through toFixed with 2 before the percent sign. With all three counts at zero
            // the divisor becomes 1 and the rate is 0. The multiplier is 100.0F, so the division
            // is floating point and 1 win out of 3 gives 33.33 rather than 0.
            int total = it.getWin() + it.getFail() + it.getDraw();
            // A zero total is divided as 1 to avoid an invalid rate
            CharSequence text = FunctionKt.toFixed(Float.valueOf(it.getWin() * 100.0F / (total == 0 ? 1 : total)), 2);
            textView.setText(text + "%");
            textView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvWinRateValue);
            // The detail line lists the win, draw and fail counts, each followed by a
            // one-character label.
            text = it.getWin() + "\u80dc" + it.getDraw() + "\u5e73" + it.getFail() + "\u8d1f";
            textView.setText(text);
            textView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvWinRateAsia);
            // The Asia rate uses the same formula over its own three counts, but its detail line
            // orders them win, fail, draw.
            total = it.getAsiaWin() + it.getAsiaFail() + it.getAsiaDraw();
            text = FunctionKt.toFixed(Float.valueOf(it.getAsiaWin() * 100.0F / (total == 0 ? 1 : total)), 2);
            textView.setText(text + "%");
            textView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvWinRateValueAsia);
            text = it.getAsiaWin() + "\u8d62" + it.getAsiaFail() + "\u8f93"
                    + it.getAsiaDraw() + "\u8d70";
            textView.setText(text);
            textView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvBigBallRate);
            // Here getDa is the numerator over the sum of getDa, getXiao and getZou, with the same
            // zero guard.
            total = it.getDa() + it.getXiao() + it.getZou();
            text = FunctionKt.toFixed(Float.valueOf(it.getDa() * 100.0F / (total != 0 ? total : 1)), 2);
            textView.setText(text + "%");
            textView = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvBigBallRateValue);
            text = it.getDa() + "\u5927" + it.getXiao() + "\u5c0f"
                    + it.getZou() + "\u8d70";
            textView.setText(text);
          }

        }
      }));
    this.viewModel
      .getRecentCount()
      .observe(this, (Observer)(new Observer<AnalysisCount>() {
        @Override
        public void onChanged(AnalysisCount it) {
          if (it != null) {
            // The leading sum is computed as an int before any string is joined, because the
            // additions run left to right. For example, 5 wins, 2 draws and 3 fails give 10
            // followed by its label, not 523.
            TextView res = (TextView)AnalysisFragment.this.getView().findViewById(R.id.tvTotal);
            SpannableBuilder builder = SpannableBuilder.newInstance();
              int sp12 = R.dimen.sp12;
            // Each part is appended at the sp12 size in its own color, in the order total, wins,
            // draws, fails. The built result is set on the text view once.
            SpannableBuilder
              spannable = builder.appendText(sp12, R.color._878787, it.getWin() + it.getDraw() + it.getFail() + "\u573a  ")
              .appendText(sp12, R.color._FC2E34, it.getWin() + "\u80dc  ")
              .appendText(sp12, R.color._34CF16, it.getDraw() + "\u5e73  ")
              .appendText(sp12, R.color._1692E1, it.getFail() + "\u8d1f");
            res.setText(spannable.getResult());

          }

        }
      }));
    // Runs only after all observers are registered. matchType and matchId are passed even when
    // null, as happens when the host is not a RoomActivity.
    this.viewModel.analysis(this.getMatchType(), this.getMatchId());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }
}
