/*
 * Fetches live basketball match data, publishes it and derives per-category player leaders from
 * it. getMatchDetail(type, id) requests the data through the Model, posts the "data" object to
 * matchDetail and passes its "players" array to getRanking, which builds leader entries through
 * the rx helper and posts them to ranking. delay runs the same fetch after a ten-second wait.
 * delay and getMatchDetail share one subscription field, so starting either one cancels whatever
 * the other left pending.
 */
package com.velvera.live.match.realtime.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;

public final class RealtimeViewModel extends BaseViewModel<Model> {

    private final Lazy matchDetail = LazyKt.lazy(RealtimeViewModel$matchDetail$2.INSTANCE);

    private final Lazy ranking = LazyKt.lazy(RealtimeViewModel$ranking$2.INSTANCE);
    /**
     * Holds the one pending wait or fetch. Each delay or getMatchDetail call unsubscribes it
     * before replacing it.
     */
    private Subscription subscription;

    // Stores the home and away player with the highest value at the given stat index.
    final void putRanking(JSONObject jSONObject, String str, int index, List<? extends JSONArray> list, List<? extends JSONArray> list2) {
        // Writes "title", then homeName/homeScore from the best row in list, then
        // awayName/awayScore from the best row in list2. A row's value comes from field 6: it is
        // split on "^", the part at index is taken and parsed as an int. A null row, a missing
        // part or a non-numeric part counts as 0.
        try {
            jSONObject.put("title", str);
            Iterator<? extends JSONArray> it = list.iterator();
            // An empty list throws NoSuchElementException after "title" has already been put, so
            // the exception leaves this method with the entry only partly filled.
            if (!it.hasNext()) {
                throw new NoSuchElementException();
            }
            Integer integer;
            Object next = it.next();
            // With a single row, the loop is skipped and that row is taken without parsing its
            // value.
            if (it.hasNext()) {
                JSONArray jSONArray = (JSONArray) next;
                int homeMax = 0;
                if (jSONArray != null) {
                    String str2 = null;
                    String strOptString = jSONArray.optString(6);
                    if (strOptString != null) {
                        List<String> parts = StringsKt.split(strOptString, new String[]{"^"}, false, 0);
                        if (parts != null && (str2 = (String) CollectionsKt.getOrNull(parts, index)) != null && (integer = StringsKt.toIntOrNull(str2)) != null) {
                            homeMax = integer.intValue();
                        }
                    }
                }
                do {
                    Object next2 = it.next();
                    JSONArray jSONArray2 = (JSONArray) next2;
                    int homeValue = 0;
                    if (jSONArray2 != null) {
                        String str3 = null;
                        String strOptString2 = jSONArray2.optString(6);
                        if (strOptString2 != null) {
                            List<String> parts2 = StringsKt.split(strOptString2, new String[]{"^"}, false, 0);
                            if (parts2 != null && (str3 = (String) CollectionsKt.getOrNull(parts2, index)) != null && (integer = StringsKt.toIntOrNull(str3)) != null) {
                                homeValue = integer.intValue();
                            }
                        }
                    }
                    // Strict less-than keeps the earliest row on ties: values 4, 9, 9 select the
                    // second row. If the first row is null and every later value is 0 or less, the
                    // null stays selected and no home keys are written.
                    if (homeMax < homeValue) {
                        next = next2;
                        homeMax = homeValue;
                    }
                } while (it.hasNext());
            }
            JSONArray jSONArray3 = (JSONArray) next;
            if (jSONArray3 != null) {
                String str4 = null;
                jSONObject.put("homeName", jSONArray3.optString(1));
                String strOptString3 = jSONArray3.optString(6);
                if (strOptString3 != null) {
                    List<String> parts3 = StringsKt.split(strOptString3, new String[]{"^"}, false, 0);
                    if (parts3 != null) {
                        str4 = (String) CollectionsKt.getOrNull(parts3, index);
                    }
                }
                // The raw part string is stored, not the parsed int. A non-numeric part is copied
                // as text even though it ranked as 0, and a missing part passes null to put.
                jSONObject.put("homeScore", str4);
            }
            // The away side repeats the same selection over list2, with the same empty-list, tie
            // and null-row behaviour.
            Iterator<? extends JSONArray> it2 = list2.iterator();
            if (!it2.hasNext()) {
                throw new NoSuchElementException();
            }
            Object next3 = it2.next();
            if (it2.hasNext()) {
                JSONArray jSONArray4 = (JSONArray) next3;
                int awayMax = 0;
                if (jSONArray4 != null) {
                    String str5 = null;
                    String strOptString4 = jSONArray4.optString(6);
                    if (strOptString4 != null) {
                        List<String> parts4 = StringsKt.split(strOptString4, new String[]{"^"}, false, 0);
                        if (parts4 != null && (str5 = (String) CollectionsKt.getOrNull(parts4, index)) != null && (integer = StringsKt.toIntOrNull(str5)) != null) {
                            awayMax = integer.intValue();
                        }
                    }
                }
                do {
                    Object next4 = it2.next();
                    JSONArray jSONArray5 = (JSONArray) next4;
                    int awayValue = 0;
                    if (jSONArray5 != null) {
                        String str6 = null;
                        String strOptString5 = jSONArray5.optString(6);
                        if (strOptString5 != null) {
                            List<String> parts5 = StringsKt.split(strOptString5, new String[]{"^"}, false, 0);
                            if (parts5 != null && (str6 = (String) CollectionsKt.getOrNull(parts5, index)) != null && (integer = StringsKt.toIntOrNull(str6)) != null) {
                                awayValue = integer.intValue();
                            }
                        }
                    }
                    if (awayMax < awayValue) {
                        next3 = next4;
                        awayMax = awayValue;
                    }
                } while (it2.hasNext());
            }
            JSONArray jSONArray6 = (JSONArray) next3;
            if (jSONArray6 != null) {
                jSONObject.put("awayName", jSONArray6.optString(1));
                String strOptString6 = jSONArray6.optString(6);
                String str7 = null;
                if (strOptString6 != null) {
                    List<String> parts6 = StringsKt.split(strOptString6, new String[]{"^"}, false, 0);
                    if (parts6 != null) {
                        str7 = (String) CollectionsKt.getOrNull(parts6, index);
                    }
                }
                jSONObject.put("awayScore", str7);
            }
        } catch (Throwable e) {
            // Failures, including JSONException from put, are rethrown unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override // com.velvera.base.vm.BaseViewModel
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * Schedules one refresh. It cancels the pending subscription, runs the ten-second
     * RealtimeViewModel$delay$1 wait through the rx helper, and on onNext fetches again with the
     * same type and id. An error from the wait is dropped.
     */
    public final void delay(final Integer type, final String id) {
        Subscription subscription = this.subscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.subscription = FunctionKt.rx("", RealtimeViewModel$delay$1.INSTANCE, new Observer<Object>() {
            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable th) {
            }

            @Override // rx.Observer
            public void onNext(Object obj) {
                // getMatchDetail unsubscribes this.subscription, which at this point is the delay
                // subscription delivering this very call.
                RealtimeViewModel.this.getMatchDetail(type, id);
            }
        });
    }

    public final MutableLiveData<JSONObject> getMatchDetail() {
        return (MutableLiveData) this.matchDetail.getValue();
    }

    /**
     * Starts a fresh request after cancelling any pending wait or earlier fetch. The loading
     * indicator shown here is hidden in both onNext and onError.
     */
    public final void getMatchDetail(final Integer type, final String id) {
        Subscription subscription = this.subscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        showLoading();
        this.subscription = ((Model) this.model).getBasketballRealtimeData(type, id).subscribe(new Observer<String>() {
            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable th) {
                hideLoading();
                // Null tells observers the request failed. ranking is left as it was.
                getMatchDetail().setValue(null);
            }

            @Override // rx.Observer
            public void onNext(String str) {
                try {
                    hideLoading();
                    // The response body is parsed as a JSON object, and only its "data" member is
                    // published.
                    JSONObject jSONObjectOptJSONObject = new JSONObject(str).optJSONObject("data");
                    getMatchDetail().setValue(jSONObjectOptJSONObject);
                    // A missing "players" array makes getRanking return without touching ranking.
                    getRanking(jSONObjectOptJSONObject.optJSONArray("players"));
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }
        });
    }

    public final MutableLiveData<List<JSONObject>> getRanking() {
        return (MutableLiveData) this.ranking.getValue();
    }

    /**
     * Builds the leader list through the rx helper with RealtimeViewModel$getRanking$1. A null
     * array returns at once and keeps the previous ranking. This subscription is not stored in the
     * shared field, so later delay or getMatchDetail calls do not cancel it.
     */
    public final void getRanking(final JSONArray jSONArray) {
        if (jSONArray == null) {
            return;
        }
        FunctionKt.rx("", new RealtimeViewModel$getRanking$1(jSONArray, this), new Observer<List<? extends JSONObject>>() {
            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable th) {
                // Posts null so observers can tell that building the list failed.
                getRanking().setValue(null);
            }

            @Override // rx.Observer
            public void onNext(List<? extends JSONObject> list) {
                getRanking().setValue((List<JSONObject>) list);
            }
        });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
