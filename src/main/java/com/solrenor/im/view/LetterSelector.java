/*
 * Inflates a layout holding a RecyclerView and shows a list of LetterData in it through a
 * LetterSelectorAdapter. Tapping an entry makes it the only selected one. setLetters hands the
 * list to the adapter, which redraws everything.
 */
package com.solrenor.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res2.ResourceIds;
import app.res2.ResIdsPrimary;

public class LetterSelector extends LinearLayout {

    /**
     * Created as a field initializer, so it exists before the constructor body calls init and
     * attaches it.
     */
    private LetterSelectorAdapter adapter = new LetterSelectorAdapter();
    private RecyclerView recyclerView;

    public LetterSelector(Context context) {
        super(context);
        init();
    }

    public LetterSelector(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public LetterSelector(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    public void init() {
        recyclerView = (RecyclerView) inflate(getContext(), ResIdsPrimary.viewLetterSelector, this).findViewById(ResourceIds.letterRecyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter keeps this list itself, and taps call setSelected on its items, so the caller's
     * LetterData objects change.
     */
    public void setLetters(List<LetterData> list) {
        adapter.setData(list);
    }
}
