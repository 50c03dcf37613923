/*
 * Flattens groups into one row list: each group takes one header row, plus one row per item when
 * its flag in expanded is set. getItemCount, getItemViewType and onBindViewHolder all walk the
 * groups in order to map a row to a group and an item index, so the flag array and the group list
 * must stay the same length. A header tap reaches toggleGroup through GroupViewHolder; toggleGroup
 * flips the flag, tells the holder and the listener, and redraws.
 */
package com.velvera.live.main.schedule.expandablerecyclerview;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.main.schedule.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.velvera.live.main.schedule.expandablerecyclerview.models.ExpandableGroup;
import com.velvera.live.main.schedule.expandablerecyclerview.viewholders.ChildViewHolder;
import com.velvera.live.main.schedule.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each a header row followed, while the group is expanded, by its item rows.
 * Groups start collapsed; tapping a group header opens or closes it. Subclasses make and bind
 * the two kinds of rows.
 */
public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public static final int GROUP_VIEW_TYPE = 1;
    public static final int CHILD_VIEW_TYPE = 2;

    private List<? extends ExpandableGroup> groups = new ArrayList<>();
    /**
     * One flag per group, index for index with groups.
     */
    private boolean[] expanded = new boolean[0];
    private GroupExpandCollapseListener groupExpandCollapseListener;

    public MultiTypeExpandableRecyclerViewAdapter() {
    }

    public void setExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups != null ? groups : new ArrayList<ExpandableGroup>();
        // A fresh array, so a new list always starts with every group collapsed. This method does
        // not redraw, so the caller must refresh the list.
        this.expanded = new boolean[this.groups.size()];
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        this.groupExpandCollapseListener = listener;
    }

    public boolean isGroupExpanded(int groupIndex) {
        // An out-of-range index counts as collapsed instead of throwing.
        return groupIndex >= 0 && groupIndex < expanded.length && expanded[groupIndex];
    }

    /**
     * Opens a closed group or closes an open one, and tells the listener and the holder.
     */
    public void toggleGroup(int groupIndex, GroupViewHolder holder) {
        // Ignores indexes outside the list, such as the -1 of a holder that was never bound.
        if (groupIndex < 0 || groupIndex >= expanded.length) return;
        // The flag flips first, so the holder and the listener already see the new state.
        expanded[groupIndex] = !expanded[groupIndex];
        ExpandableGroup<?> group = groups.get(groupIndex);
        if (expanded[groupIndex]) {
            if (holder != null) holder.expand();
            if (groupExpandCollapseListener != null) groupExpandCollapseListener.onGroupExpanded(group);
        } else {
            if (holder != null) holder.collapse();
            if (groupExpandCollapseListener != null) groupExpandCollapseListener.onGroupCollapsed(group);
        }
        onDataChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            // E.g. two groups of 3 and 2 items with only the first open give (1 + 3) + (1 + 0) = 5
            // rows.
            count += 1 + (isGroupExpanded(i) ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    /**
     * The group index and the child index (-1 for the group row) of a row.
     */
    private int[] locate(int position) {
        // Walks group by group. With the same two groups, row 0 gives {0, -1}, rows 1 to 3 give
        // {0, 0} to {0, 2}, row 4 gives {1, -1}, and anything past the end gives {-1, -1}. The
        // cost grows with the number of groups on every call.
        int row = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (row == position) return new int[]{i, -1};
            row++;
            if (isGroupExpanded(i)) {
                int size = groups.get(i).getItemCount();
                if (position < row + size) return new int[]{i, position - row};
                row += size;
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end also maps to the group type, since its child index is -1.
        return locate(position)[1] == -1 ? GROUP_VIEW_TYPE : CHILD_VIEW_TYPE;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == GROUP_VIEW_TYPE ? onCreateGroupViewHolder(parent, viewType)
                : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        int[] location = locate(position);
        // Positions past the end bind nothing.
        if (location[0] < 0) return;
        ExpandableGroup<?> group = groups.get(location[0]);
        if (location[1] == -1) {
            GVH groupHolder = (GVH) holder;
            // Set on every bind because holders are recycled between groups, and the tap handler
            // toggles whatever index was set last.
            groupHolder.setGroupIndex(location[0]);
            onBindGroupViewHolder(groupHolder, location[0], group);
        } else {
            onBindChildViewHolder((CVH) holder, location[0], group, location[1]);
        }
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int groupPosition, ExpandableGroup<?> group);

    public abstract void onBindChildViewHolder(CVH holder, int groupPosition, ExpandableGroup<?> group, int childPosition);
}
