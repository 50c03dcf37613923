/*
 * Shows one group's competitions as a list that the user can tick for a match filter. Each row
 * shows the competition name and its match count, read from the shared FilterRequest. Row taps,
 * selectAll and selectReverse change the checked flag held on each Competition object, not in the
 * adapter. Each change triggers a redraw, so the row colours follow the flag. getResult then turns
 * the ticked rows into a set of competition ids.
 */
package com.velvera.live.main.schedule.filter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Competition;
import com.velvera.live.event.FilterRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class CompetitionAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private final FilterRequest request;
    private List<Competition> data;

    public final List<Competition> getData() {
        return this.data;
    }

    public final FilterRequest getRequest() {
        return this.request;
    }

    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // getOrNull yields null for a position past the list end, and the whole bind is then
        // skipped, so a stale position cannot throw.
        final Competition competition = data != null ? CollectionsKt.getOrNull(data, position) : null;
        if (competition != null) {
            holder.setOnClickListener();
            holder.getTextView(R.id.tvName).setText(competition.getShortNameZh());
            TextView textView = holder.getTextView(R.id.tvCount);
            StringBuilder append = new StringBuilder().append("");
            // The count map is keyed by competition id, and a missing id shows as zero; for
            // example, an id absent from the map gives the text "0场".
            Integer countObj = request.getCompetitionMatchCount().get(competition.getId());
            textView.setText(append.append(countObj == null ? 0 : countObj).append('场').toString());
            if (competition.getChecked()) {
                // -1 as an ARGB colour int is opaque white, used on the gradient background of a
                // checked row.
                holder.getTextView(R.id.tvName).setTextColor(-1);
                holder.getTextView(R.id.tvCount).setTextColor(-1);
                holder.itemView.setBackgroundResource(R.drawable.shape_rec_gradient_15a5b6_3af23a_10dp);
            } else {
                // Both branches set every colour and background, because recycled holders keep the
                // style of the row they showed before.
                holder.getTextView(R.id.tvName).setTextColor(FunctionKt.getColor(R.color._0D0D0D));
                holder.getTextView(R.id.tvCount).setTextColor(FunctionKt.getColor(R.color._878787));
                holder.itemView.setBackgroundResource(R.drawable.shape_efeff4);
            }
        }
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_filter_match, this);
    }

    public int getItemCount() {
        List<Competition> it = data;
        if (it != null) {
            return it.size();
        }
        return 0;
    }

    public final void selectAll() {
        Iterable<Competition> items = data;
        if (items != null) {
            for (Competition it : items) {
                if (it != null) {
                    it.setChecked(true);
                }
            }
        }
        // A full redraw is needed because every row's flag may have changed.
        notifyDataSetChanged();
    }

    public final void selectReverse() {
        Iterable<Competition> items = data;
        if (items != null) {
            for (Competition it : items) {
                if (it != null) {
                    // XOR with true flips the flag: a checked item becomes unchecked and the
                    // reverse, so every non-null item is inverted.
                    it.setChecked((it.getChecked()) ^ true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public CompetitionAdapter(FilterRequest request, List<Competition> data) {
        super();
        this.request = request;
        this.data = data;
        // Clicking an item toggles its checked state
        this.setOnItemClickListener((view, position) -> {
            // Reads the field at click time rather than the constructor argument, so a list
            // swapped in later by setData is the one toggled.
            List<Competition> items = this.data;
            if (items != null) {
                Competition competition = CollectionsKt.getOrNull(items, position);
                if (competition != null) {
                    competition.setChecked(!competition.getChecked());
                    // Only the tapped row rebinds, since only its flag changed.
                    notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Returns null when there is no list and an empty set when nothing is checked. Duplicate ids
     * collapse and order is lost; for example, checked ids "a", "b", "a" give the set {a, b}.
     */
    public final HashSet<String> getResult() {
        List<Competition> items = this.data;
        HashSet<String> result = null;
        if (items != null) {
            ArrayList<Competition> checked = new ArrayList<>();
            for (Competition competition : items) {
                if (competition != null && competition.getChecked()) {
                    checked.add(competition);
                }
            }
            // The checked list's size is used as the starting capacity, since every checked item
            // adds one id.
            Collection<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(checked, 10));
            for (Competition competition : checked) {
                ids.add(competition != null ? competition.getId() : null);
            }
            result = CollectionsKt.toHashSet(ids);
        }
        return result;
    }

    public final void setData(List<Competition> data) {
        this.data = data;
        // Redraws all rows, because the new list may differ in length and content.
        notifyDataSetChanged();
    }
}
