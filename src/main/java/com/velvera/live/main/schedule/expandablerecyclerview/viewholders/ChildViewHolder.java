/*
 * Marks the item rows of the expandable adapter; it adds nothing to the base holder, so subclasses
 * supply the views and the binding.
 */
package com.velvera.live.main.schedule.expandablerecyclerview.viewholders;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;

/**
 * An item row of an expandable list.
 */
public class ChildViewHolder extends BaseAdapter.BaseViewHolder {
    public ChildViewHolder(View itemView, BaseAdapter<?> adapter) {
        super(itemView, adapter);
    }
}
