/*
 * Binds the keypad values supplied by PayDialog. A 10 becomes a blank key in the function colour,
 * an 11 shows the delete icon on the function colour, and any other value shows its digit on the
 * digit colour. Each bound cell registers child clicks on the digit text and the delete icon,
 * which is how PayDialog's listener receives taps with the cell position.
 */
package com.solrenor.im.common;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import color.ColorResolver;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.res2.ColorRes;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class PayNumAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * The same list object setData received; it is null until then, which gives zero items.
     */
    private List<Integer> data;

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, LayoutIds.item_pay_integer, this);
    }
    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
    @Override
    public void onBindViewHolder(final BaseAdapter.BaseViewHolder holder, int position) {
        // A missing value, as for a position past the end of the list, leaves the holder unbound.
        Integer num = data != null ? CollectionsKt.getOrNull(data, position) : null;
        if (num != null) {
            int value = num.intValue();
            // The delete icon is hidden on every bind, and only the 11 case shows it again.
            FunctionKt.gone(holder.getImageView(ViewIds.deleteIcon));
            switch(value) {
                case 10:
                    holder.getTextView(ViewIds.digit).setText("");
                    holder.getView(ViewIds.digitBackground).setBackgroundColor(ColorResolver.getColor(ColorRes.functionKeyColor));
                    break;
                case 11:
                    FunctionKt.gone(holder.getTextView(ViewIds.digit));
                    FunctionKt.visible(holder.getImageView(ViewIds.deleteIcon));
                    holder.getView(ViewIds.digitBackground).setBackgroundColor(ColorResolver.getColor(ColorRes.functionKeyColor));
                    break;
                default:
                    holder.getTextView(ViewIds.digit).setText("" + value);
                    holder.getView(ViewIds.digitBackground).setBackgroundColor(ColorResolver.getColor(ColorRes.digitKeyColor));
            }
            holder.addOnChildClickListener(ViewIds.digit);
            holder.addOnChildClickListener(ViewIds.deleteIcon);
        }
    }
    public final List<Integer> getData() {
        return this.data;
    }
    public final void setData(List<Integer> value) {
        this.data = value;
        super.onDataChanged();
    }
}
