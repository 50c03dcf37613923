/*
 * Makes the whole header row clickable and forwards a tap to the adapter's toggleGroup, using the
 * group index set at bind time. expand and collapse are empty hooks that subclasses can override
 * to restyle the row.
 */
package com.velvera.live.main.schedule.expandablerecyclerview.viewholders;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.main.schedule.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;

/**
 * A group header row of an expandable list; a tap opens or closes its group, and expand and
 * collapse tell the row which happened.
 */
public class GroupViewHolder extends BaseAdapter.BaseViewHolder implements View.OnClickListener {

    private final BaseAdapter<?> expandableAdapter;
    /**
     * Stays -1 until the adapter binds the holder, and toggleGroup ignores -1, so a tap before
     * binding does nothing.
     */
    private int groupIndex = -1;

    public GroupViewHolder(View itemView, BaseAdapter<?> adapter) {
        super(itemView, adapter);
        this.expandableAdapter = adapter;
        itemView.setOnClickListener(this);
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v) {
        // Under any other adapter type, a tap does nothing.
        if (expandableAdapter instanceof MultiTypeExpandableRecyclerViewAdapter) {
            ((MultiTypeExpandableRecyclerViewAdapter<?, ?>) expandableAdapter).toggleGroup(groupIndex, this);
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
