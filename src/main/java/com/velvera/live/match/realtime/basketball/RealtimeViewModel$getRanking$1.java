/*
 * Builds the five leader entries for the basketball ranking view from a players array. Index 0 of
 * $array holds the home rows and index 1 the away rows. Each block is copied into a list, and then
 * putRanking is called once per title with a fixed stat index, filling one JSONObject per
 * category. The returned list keeps the order getAward, backboard, assist, snatch, blockShot.
 */
package com.velvera.live.match.realtime.basketball;

import com.velvera.live.R;

import app.core.AppGlobals;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

final class RealtimeViewModel$getRanking$1 extends Lambda<List<? extends JSONObject>> implements Function1<String, List<? extends JSONObject>> {
    /**
     * Players payload with two nested arrays, each holding one JSONArray row per entry.
     */
    public final JSONArray $array;
    public final RealtimeViewModel this$0;

    public RealtimeViewModel$getRanking$1(JSONArray jSONArray, RealtimeViewModel realtimeViewModel) {
        super(1);
        this.$array = jSONArray;
        this.this$0 = realtimeViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final List<JSONObject> invoke(String str) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int iLength = 0;
        JSONArray jSONArrayOptJSONArray = this.$array.optJSONArray(0);
        // A missing or non-array home block gives length zero. The home list then stays empty, and
        // putRanking throws NoSuchElementException for every category.
        int iLength2 = jSONArrayOptJSONArray != null ? jSONArrayOptJSONArray.length() : 0;
        int i = 0;
        while (i < iLength2) {
            JSONArray jSONArrayOptJSONArray2 = this.$array.optJSONArray(0);
            // optJSONArray yields null for an element that is not an array. Such nulls are kept in
            // the list, and putRanking treats them as value 0 when comparing.
            arrayList.add(jSONArrayOptJSONArray2 != null ? jSONArrayOptJSONArray2.optJSONArray(i) : null);
            i++;
        }
        JSONArray jSONArrayOptJSONArray3 = this.$array.optJSONArray(1);
        if (jSONArrayOptJSONArray3 != null) {
            iLength = jSONArrayOptJSONArray3.length();
        }
        for (int j = 0; j < iLength; j++) {
            JSONArray jSONArrayOptJSONArray4 = this.$array.optJSONArray(1);
            arrayList2.add(jSONArrayOptJSONArray4 != null ? jSONArrayOptJSONArray4.optJSONArray(j) : null);
        }
        ArrayList arrayList3 = new ArrayList();
        JSONObject jSONObject = new JSONObject();
        RealtimeViewModel realtimeViewModel = this.this$0;
        // Every call gets the same two lists. The int picks which part of a row's "^"-separated
        // stat field is compared, for example part 13 for the getAward entry.
        realtimeViewModel.putRanking(jSONObject, AppGlobals.getString(R.string.getAward), 13, arrayList, arrayList2);
        arrayList3.add(jSONObject);
        JSONObject jSONObject2 = new JSONObject();
        realtimeViewModel.putRanking(jSONObject2, AppGlobals.getString(R.string.backboard), 6, arrayList, arrayList2);
        arrayList3.add(jSONObject2);
        JSONObject jSONObject3 = new JSONObject();
        realtimeViewModel.putRanking(jSONObject3, AppGlobals.getString(R.string.assist), 7, arrayList, arrayList2);
        arrayList3.add(jSONObject3);
        JSONObject jSONObject4 = new JSONObject();
        realtimeViewModel.putRanking(jSONObject4, AppGlobals.getString(R.string.snatch), 8, arrayList, arrayList2);
        arrayList3.add(jSONObject4);
        JSONObject jSONObject5 = new JSONObject();
        realtimeViewModel.putRanking(jSONObject5, AppGlobals.getString(R.string.blockShot), 9, arrayList, arrayList2);
        arrayList3.add(jSONObject5);
        return arrayList3;
    }
}
