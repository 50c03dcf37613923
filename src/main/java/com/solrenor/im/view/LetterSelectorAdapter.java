/*
 * RecyclerView adapter for LetterData that keeps a single selection. The view type is the layout
 * id itself, so selected items get their own layout. A tap marks only the tapped position as
 * selected, then rebinds every item.
 */
package com.solrenor.im.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import java.util.List;

import app.res2.ResourceIds;
import app.res2.ResIdsPrimary;

public class LetterSelectorAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    private List<LetterData> data;

    public LetterSelectorAdapter() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // E.g. tapping position 2 of 5 selects item 2 and unselects 0, 1, 3 and 4, so any
                // earlier selection is cleared.
                for (int i2 = 0; i2 < LetterSelectorAdapter.this.data.size(); i2++) {
                    ((LetterData) LetterSelectorAdapter.this.data.get(i2)).setSelected(i2 == i);
                }
                // A full rebind is needed because both the old and the new selected items change
                // layout.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        List<LetterData> list = this.data;
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int i) {
        List<LetterData> list = this.data;
        // The returned layout id is also the viewType that onCreateViewHolder passes on to
        // newBaseViewHolder.
        return list != null && list.get(i).isSelected() ? ResIdsPrimary.itemLetterSelected : ResIdsPrimary.itemLetter;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        if (this.data != null) {
            baseViewHolder.getTextView(ResourceIds.letterText).setText(this.data.get(i).getData());
            baseViewHolder.setOnClickListener();
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return FunctionKt.newBaseViewHolder(viewGroup, i, this);
    }

    public void setData(List<LetterData> list) {
        this.data = list;
        notifyDataSetChanged();
    }
}
