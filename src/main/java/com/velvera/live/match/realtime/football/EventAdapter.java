/*
 * Binds a list of MatchDetail.Incident records to timeline rows and picks one of four row layouts
 * for each incident. getItemViewType maps an incident's type, and for type 9 also its position, to
 * a layout resource ID. That same ID goes to onCreateViewHolder as the layout to inflate, and
 * onBindViewHolder reads it back to decide which fields to fill. The list is held by reference and
 * replaced only through setData, which redraws every row. A null list shows no rows.
 */
package com.velvera.live.match.realtime.football;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.MatchDetail;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Null until setData is first called; every reader checks for null and treats a null list as
     * empty.
     */
    private List<MatchDetail.Incident> data;

    public final List<MatchDetail.Incident> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        List<MatchDetail.Incident> list = this.data;
        if (list != null) {
            return list.size();
        }
        // A null list gives zero rows rather than throwing.
        return 0;
    }

    @Override
    public int getItemViewType(int index) {
        Integer position;
        Integer type;
        MatchDetail.Incident incident;
        int matchesUpTo2;
        int matchesUpTo3;
        int matchesUpTo4;
        int matchesUpTo8;
        int matchesUpTo15;
        int matchesUpTo16;
        List<MatchDetail.Incident> list = this.data;
        Integer substitution = null;
        // getOrNull returns null for an index outside the list, so an out-of-range index yields a
        // null position instead of an exception.
        if (list == null || (incident = CollectionsKt.getOrNull(list, index)) == null) {
            position = null;
        } else {
            position = incident.getPosition();
        }
        // The type is looked up the same guarded way; a null type matches none of the checks below
        // and ends on item_match_race_event_end.
        List<MatchDetail.Incident> listForType = this.data;
        if (listForType == null) {
            type = null;
        } else {
            MatchDetail.Incident incidentForType = CollectionsKt.getOrNull(listForType, index);
            type = incidentForType == null ? null : incidentForType.getType();
        }
        // Types 1, 2, 3, 4, 8, 15, 16 and 17 share the regular event layout
        if (type != null && type.intValue() == 1) {
            // Each flag is set if the type equals its own number or any earlier flag is set, so
            // matchesUpTo16 ends up 1 for 1, 2, 3, 4, 8, 15 or 16. For example, type 8 fails the
            // checks for 1 through 4, sets matchesUpTo8, and that carries through to the return.
            matchesUpTo2 = 1;
        } else if (type != null && type.intValue() == 2) {
            matchesUpTo2 = 1;
        } else {
            matchesUpTo2 = 0;
        }
        if (matchesUpTo2 != 0 || (type != null && type.intValue() == 3)) {
            matchesUpTo3 = 1;
        } else {
            matchesUpTo3 = 0;
        }
        if (matchesUpTo3 != 0 || (type != null && type.intValue() == 4)) {
            matchesUpTo4 = 1;
        } else {
            matchesUpTo4 = 0;
        }
        if (matchesUpTo4 != 0 || (type != null && type.intValue() == 8)) {
            matchesUpTo8 = 1;
        } else {
            matchesUpTo8 = 0;
        }
        if (matchesUpTo8 != 0 || (type != null && type.intValue() == 15)) {
            matchesUpTo15 = 1;
        } else {
            matchesUpTo15 = 0;
        }
        if (matchesUpTo15 != 0 || (type != null && type.intValue() == 16)) {
            matchesUpTo16 = 1;
        } else {
            matchesUpTo16 = 0;
        }
        if (matchesUpTo16 != 0 || (type != null && type.intValue() == 17)) {
            // The layout resource ID itself serves as the view type, which onCreateViewHolder
            // inflates and onBindViewHolder switches on.
            return R.layout.item_match_race_event;
        }
        // Type 9 uses the substitution layouts, split by side
        if (type != null && type.intValue() == 9) {
            substitution = type;
        }
        // substitution stays null for every type other than 9, so type 5, type 10 or a null type
        // all get the end layout.
        if (substitution == null) {
            return R.layout.item_match_race_event_end;
        }
        // Position 1 picks the home variant; any other value, including null, picks the away
        // variant. For example, type 9 with position 2 gives item_match_race_event_huanren_away.
        if (position != null && position.intValue() == 1) {
            return R.layout.item_match_race_event_huanren_home;
        }
        return R.layout.item_match_race_event_huanren_away;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int position) {
        MatchDetail.Incident incident;
        List<MatchDetail.Incident> list = this.data;
        // If no incident exists at this position, nothing is bound and the view's content is left
        // as it was.
        if (list != null && (incident = CollectionsKt.getOrNull(list, position)) != null) {
            incident.getPosition();
            // The first row hides its top connector and the last row hides its bottom one. A
            // one-row list takes the first branch, so its bottom line stays visible.
            if (position == 0) {
                FunctionKt.gone(baseViewHolder.getView(R.id.lineTop));
                FunctionKt.visible(baseViewHolder.getView(R.id.lineBottom));
            } else if (position == getItemCount() - 1) {
                FunctionKt.visible(baseViewHolder.getView(R.id.lineTop));
                FunctionKt.gone(baseViewHolder.getView(R.id.lineBottom));
            } else {
                FunctionKt.visible(baseViewHolder.getView(R.id.lineTop));
                FunctionKt.visible(baseViewHolder.getView(R.id.lineBottom));
            }
            switch (baseViewHolder.getItemViewType()) {
                case R.layout.item_match_race_event:
                    baseViewHolder.getTextView(R.id.tvCenter).setText(String.valueOf(incident.getTime()));
                    TextView textView = baseViewHolder.getTextView(R.id.tvHome);
                    textView.setText(incident.getHomeText());
                    // The home icon sits to the right of the home text and the away icon to the
                    // left of the away text; a zero slot means no drawable on that side.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, incident.getHomeIcon(), 0);
                    TextView textView2 = baseViewHolder.getTextView(R.id.tvAway);
                    textView2.setText(incident.getAwayText());
                    textView2.setCompoundDrawablesWithIntrinsicBounds(incident.getAwayIcon(), 0, 0, 0);
                    return;
                case R.layout.item_match_race_event_end:
                    TextView textView3 = baseViewHolder.getTextView(R.id.tvCenter);
                    TextLiveAdapter.Companion companion = TextLiveAdapter.Companion;
                    Integer type = incident.getType();
                    // The end-style row shows only a label that TextLiveAdapter.Companion.getType
                    // derives from the incident type.
                    textView3.setText(companion.getType(type));
                    return;
                case R.layout.item_match_race_event_huanren_away:
                case R.layout.item_match_race_event_huanren_home:
                    // Both type-9 variants fall out of the switch to the shared binding below it;
                    // any other view type returns without binding text.
                    break;
                default:
                    return;
            }
            // Shared by both type-9 layouts: the time goes in the centre, the in-player name in
            // tvNew and the out-player name in tvOld.
            baseViewHolder.getTextView(R.id.tvCenter).setText(String.valueOf(incident.getTime()));
            baseViewHolder.getTextView(R.id.tvNew).setText(incident.getInPlayerName());
            baseViewHolder.getTextView(R.id.tvOld).setText(incident.getOutPlayerName());
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the layout resource ID from getItemViewType, passed on as the layout to
        // build.
        return FunctionKt.newBaseViewHolder(viewGroup, viewType, this);
    }

    public final void setData(List<MatchDetail.Incident> list) {
        // Stores the given list itself, not a copy, and redraws every row; later changes to that
        // list appear only after another notify.
        this.data = list;
        notifyDataSetChanged();
    }
}
