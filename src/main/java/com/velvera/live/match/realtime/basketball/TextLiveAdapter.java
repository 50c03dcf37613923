/*
 * Shows basketball text-live events in a RecyclerView, with the last entry of array at the top.
 * Each entry is a "^"-separated string. data copies the entries once into a reversed list on first
 * use. onBindViewHolder splits the entry for a row into time, team, score and text fields, mapping
 * the team code to homeName or awayName.
 */
package com.velvera.live.match.realtime.basketball;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class TextLiveAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    private final String awayName;

    /**
     * Built from array only on first access and then cached. Calling setArray after that changes
     * neither the rows nor the item count.
     */
    private final Lazy data;
    private final String homeName;
    private JSONArray array;

    public /* synthetic */ TextLiveAdapter(String str, String str2, JSONArray jSONArray, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Default-argument constructor: when bit 4 of mask is set, the array argument is ignored
        // and null is used, which yields an empty list.
        this(str, str2, (mask & 4) != 0 ? null : jSONArray);
    }

    private final ArrayList<String> getData() {
        return (ArrayList) this.data.getValue();
    }

    public final JSONArray getArray() {
        return this.array;
    }

    public final String getAwayName() {
        return this.awayName;
    }

    public final String getHomeName() {
        return this.homeName;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return getData().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int position) {
        // getOrNull leaves the row unbound when position is beyond the list.
        String str = (String) CollectionsKt.getOrNull(getData(), position);
        if (str != null) {
            // For example, "a^12:30^2^b^88-90^Layup" gives time "12:30", the away name as team,
            // score "88-90" and text "Layup". Parts 0 and 3 are not shown.
            List<String> parts = StringsKt.split(str, new String[]{"^"}, false, 0);
            if (parts != null) {
                baseViewHolder.getTextView(R.id.tvTime).setText((CharSequence) CollectionsKt.getOrNull(parts, 1));
                TextView textView = baseViewHolder.getTextView(R.id.tvTeam);
                String team = (String) CollectionsKt.getOrNull(parts, 2);
                // Team code "1" maps to homeName and "2" to awayName. Anything else, including a
                // missing part, gives an empty string.
                textView.setText(Intrinsics.areEqual(team, "1") ? this.homeName : Intrinsics.areEqual(team, "2") ? this.awayName : "");
                baseViewHolder.getTextView(R.id.tvScore).setText((CharSequence) CollectionsKt.getOrNull(parts, 4));
                baseViewHolder.getTextView(R.id.tvText).setText((CharSequence) CollectionsKt.getOrNull(parts, 5));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Creates each holder from the item_match_detail_basketball_realtime_text_live layout,
        // whose tvTime, tvTeam, tvScore and tvText views onBindViewHolder fills.
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_match_detail_basketball_realtime_text_live, this);
    }

    public final void setArray(JSONArray jSONArray) {
        this.array = jSONArray;
    }

    public TextLiveAdapter(String homeName, String awayName, JSONArray array) {
        this.homeName = homeName;
        this.awayName = awayName;
        this.array = array;
        this.data = LazyKt.lazy(new Function0<ArrayList<String>>() {
            @Override // kotlin.jvm.functions.Function0
            public final ArrayList<String> invoke() {
                ArrayList<String> arrayList = new ArrayList<>();
                TextLiveAdapter textLiveAdapter = TextLiveAdapter.this;
                JSONArray array2 = textLiveAdapter.getArray();
                // A null array gives zero entries. optString turns each entry into text, and a
                // missing entry becomes an empty string.
                int iLength = array2 != null ? array2.length() : 0;
                for (int i = 0; i < iLength; i++) {
                    JSONArray array3 = textLiveAdapter.getArray();
                    arrayList.add(array3 != null ? array3.optString(i) : null);
                }
                // Reversing puts the last array entry at position 0, so entries e1, e2, e3 are
                // shown as e3, e2, e1.
                CollectionsKt.reverse(arrayList);
                return arrayList;
            }
        });
    }
}
