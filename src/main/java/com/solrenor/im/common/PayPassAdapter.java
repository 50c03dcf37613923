/*
 * Draws six fixed password slots, showing the digit view in the first num slots and hiding it in
 * the rest; PayDialog raises and lowers num as keys are tapped.
 */
package com.solrenor.im.common;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import color.ColorResolver;

import app.res2.ColorRes;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class PayPassAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    private int num;
    /**
     * Always six items, matching the length PayDialog waits for before submitting.
     */
    private final int max = 6;
    private int color;

    public PayPassAdapter() {
        color = ColorResolver.getColor(ColorRes.digitKeyColor);
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, LayoutIds.item_pay_pass, this);
    }

    @Override
    public int getItemCount() {
        return max;
    }

    public final int getMax() {
        return max;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        // With num 2, slots 0 and 1 show and slots 2 to 5 hide. Because setNum doesn't clamp,
        // values above 6 show all slots and negative values show none.
        if (position < num) {
            FunctionKt.visible(holder.getView(ViewIds.digit));
        } else {
            FunctionKt.gone(holder.getView(ViewIds.digit));
        }
        holder.getView(ViewIds.dotBackground).setBackgroundColor(color);
    }

    public final int getNum() {
        return this.num;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setNum(int value) {
        this.num = value;
        super.onDataChanged();
    }

    public final void setColor(int value) {
        this.color = value;
        super.onDataChanged();
    }
}
