/*
 * Supplies today's hot matches to the subscription page as LiveData; starring and unstarring go to
 * the shared SubscribeMatchViewModel defaults. loadTodayHotMatch requests the hot list. When that
 * list is null, empty, or its request fails, it calls getSchedule, which fills the same LiveData
 * with up to 10 unfinished matches instead. A schedule failure posts null.
 */
package com.velvera.live.main.subscribe.match;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeMatchViewModel;
import com.velvera.live.entity.Match;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * 关注列表主页面ViewModel
 */
public final class MatchViewModel extends BaseViewModel<Model> implements SubscribeMatchViewModel {
  /**
   * Created on first access and written by both request paths, so observers see whichever result
   * was set last.
   */
  private final Lazy todayHotMatch$delegate = LazyKt.lazy(new Function0<MutableLiveData<List<Match>>>() {
    @Override
    public final MutableLiveData<List<Match>> invoke() {
      return new MutableLiveData<>();
    }
  });

  @Override
  public Model createModel() {
    return Model.INSTANCE;
  }

  public final void getSchedule() {
    ((Model) this.model).getSchedule(1).subscribe(new RequestListener() {
      @Override
      public void onSuccess(Object o) {
        // The untyped callback forwards to the typed overload through an unchecked cast.
        onSuccess((List<Match>) o);
      }

      public void onSuccess(List<Match> list) {
        // Keep at most 10 matches that have not finished yet
        List<Match> notFinishedMatches = null;
        if (list != null) {
          Collection<Match> collection = new ArrayList<>();
          for (Match match : list) {
            // Null entries and finished matches are dropped before the cap, e.g. 15 matches with 6
            // finished leave 9, and all 9 are kept.
            if (match != null && match.notFinished()) {
              collection.add(match);
            }
          }
          // take keeps the first 10 in the order the schedule returned, and fewer when fewer
          // qualify.
          notFinishedMatches = CollectionsKt.take(collection, 10);
        }
        MatchViewModel.this.getTodayHotMatch().setValue(notFinishedMatches);
      }

      @Override
      public void onFail(Throwable th) {
        MatchViewModel.this.getTodayHotMatch().setValue(null);
      }
    });
  }

  public final MutableLiveData<List<Match>> getTodayHotMatch() {
    return (MutableLiveData) this.todayHotMatch$delegate.getValue();
  }

  public final void loadTodayHotMatch() {
    ((Model) this.model).getTodayHotMatch().subscribe(new RequestListener() {
      @Override
      public void onSuccess(Object o) {
        onSuccess((List<Match>) o);
      }

      public void onSuccess(List<Match> list) {
        List<Match> list2 = list;
        // An empty hot list is handled like a failure, so the page falls back to the schedule
        // rather than showing nothing.
        if (list2 == null || list2.isEmpty()) {
          MatchViewModel.this.getSchedule();
        } else {
          MatchViewModel.this.getTodayHotMatch().setValue(list);
        }
      }

      @Override
      public void onFail(Throwable th) {
        MatchViewModel.this.getSchedule();
      }
    });
  }

  @Override
  public MatchViewModel getViewModel() {
    return this;
  }

  @Override
  public void starMatch(Match match) {
    SubscribeMatchViewModel.DefaultImpls.starMatch(this, match);
  }

  @Override
  public void unStarMatch(Match match) {
    SubscribeMatchViewModel.DefaultImpls.unStarMatch(this, match);
  }
}
