/*
 * Row for type 13 that keeps only the shared frame from MessageContentHolder: it returns layout id
 * 0, looks up no views and binds no content.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;

import com.solrenor.lib.entity.Message;
import com.velvera.base.adapter.BaseAdapter;

public class MessageCustomHolder extends MessageContentHolder {

    public MessageCustomHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
    }

    @Override
    public void layoutVariableViews(final Message msg, int position) {
    }
}
