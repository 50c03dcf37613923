/*
 * RecyclerView adapter that shows points records, each row binding a points text and a time from
 * an IntegralDetail into the item_shop_mall layout. The item count and the binding both read the
 * data list, which starts empty and is replaced wholesale through setData.
 */
package com.velvera.live.main.mine.shopmall;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.IntegralDetail;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class IntegralAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private ArrayList<IntegralDetail> data = new ArrayList<>();

    /**
     * Returns the live list, not a copy; changing it directly does not refresh the view until a
     * notify call is made.
     */
    public final ArrayList<IntegralDetail> getData() {
        return this.data;
    }

    public final void setData(ArrayList<IntegralDetail> arrayList) {
        this.data = arrayList;
        // Refreshes every row because the new list may differ in size and order from the old one;
        // no item-level diff is computed.
        notifyDataSetChanged();
    }

    public IntegralAdapter() {
        // Sample entries: the functions are built but never invoked, so data stays empty.
        final Function0<Boolean> firstEntry = new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                IntegralDetail integralDetail = new IntegralDetail();
                integralDetail.setIntegral("+2.00积分");
                integralDetail.setTime("2021-08-04 01:21:58");
                return Boolean.valueOf(data.add(integralDetail));
            }
        };
        final Function0<Boolean> secondEntry = new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                IntegralDetail integralDetail = new IntegralDetail();
                integralDetail.setIntegral("+2.00积分");
                integralDetail.setTime("2021-08-04 01:21:58");
                return Boolean.valueOf(data.add(integralDetail));
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        ArrayList<IntegralDetail> arrayList = this.data;
        if (arrayList != null) {
            // getOrNull returns null for an index outside the list, so a stale position binds
            // nothing instead of throwing.
            IntegralDetail integralDetail = CollectionsKt.getOrNull(arrayList, i);
            if (integralDetail != null) {
                baseViewHolder.setOnClickListener();
                baseViewHolder.getTextView(R.id.tvIntegral).setText(integralDetail.getIntegral());
                baseViewHolder.getTextView(R.id.tvTime).setText(integralDetail.getTime());
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row is inflated from item_shop_mall through the shared helper, with this adapter
        // passed along.
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_shop_mall, this);
    }
}
