/*
 * Refresh adapter wrapper with no header, since the header layout id is 0. It supplies an empty
 * layout and, in bindMore, writes getTip's text into the holder's empty-text view. Subclasses
 * change the message by overriding getTip.
 */
package com.solrenor.im.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseRefreshAdapter;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public class EmptyAdapter<Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder>> extends BaseRefreshAdapter<Adapter> {

    public EmptyAdapter(Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {
    }

    @Override
    public void bindMore(BaseAdapter.BaseViewHolder holder) {
        super.bindMore(holder);
        View findViewById = holder != null ? holder.getView(ResourceIds.tvEmpty) : null;
        // A missing view, or one that is not a TextView, leaves the holder untouched.
        if (!(findViewById instanceof TextView)) {
            findViewById = null;
        }
        TextView textView = (TextView) findViewById;
        if (textView != null) {
            textView.setText(getTip());
        }
    }

    @Override
    public int getEmptyLayoutWhenNoData() {
        return ResIdsPrimary.layoutEmpty;
    }

    @Override
    public int getHeaderLayout() {
        return 0;
    }

    @StringRes
    public int getTip() {
        return ResourceIds2.emptyTip;
    }
}
