/*
 * Wraps another adapter in the base refresh adapter with no header and a no-data layout, and
 * writes a string resource into the tvTip view of the more item. Subclasses change that text by
 * overriding getTip.
 */
package com.velvera.live.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseRefreshAdapter;
import com.velvera.live.R;

public class EmptyAdapter<Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder>>
        extends BaseRefreshAdapter<Adapter> {

    public EmptyAdapter(Adapter adapter) {
        super(adapter);
    }

    @StringRes
    public int getTip() {
        return R.string.no_data;
    }

    @Override
    public void bindHeader(BaseAdapter.BaseViewHolder holder) {
    }

    @Override
    public void bindMore(BaseAdapter.BaseViewHolder holder) {
        super.bindMore(holder);
        // A null holder or a tvTip that is not a TextView leaves the tip unchanged.
        View tip = holder != null ? holder.getView(R.id.tvTip) : null;
        if (tip instanceof TextView) {
            ((TextView) tip).setText(getTip());
        }
    }

    @Override
    public int getHeaderLayout() {
        return 0;
    }

    @Override
    public int getEmptyLayoutWhenNoData() {
        return R.layout.layout_fr_no_data;
    }
}
