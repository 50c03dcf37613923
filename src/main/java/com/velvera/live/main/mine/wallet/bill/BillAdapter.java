/*
 * Renders Bill entries grouped by year and month. Each row picks its layout by comparing it with
 * the previous entry, and that layout resource id is returned as the view type and passed to
 * newBaseViewHolder. Binding fills the month label only where the layout has a TextView tvMonth.
 * It then fills title and date, and sets icon and amount by bill type.
 */
package com.velvera.live.main.mine.wallet.bill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.TimeFormatter;
import com.velvera.live.R;
import com.velvera.live.entity.Bill;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BillAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Null until setData is called; it is then counted as zero rows.
     */
    private List<Bill> data;

    public final List<Bill> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        int i;
        List<Bill> list = this.data;
        if (list != null) {
            i = list.size();
        } else {
            i = 0;
        }
        return i;
    }

    // A month header layout is used whenever the bill starts a new year/month.
    @Override
    public int getItemViewType(int i) {
        Bill previous;
        Bill current;
        List<Bill> list = this.data;
        if (list != null) {
            // For position 0, getOrNull(list, -1) gives null, so the first row always gets the
            // month layout.
            previous = CollectionsKt.getOrNull(list, i - 1);
        } else {
            previous = null;
        }
        boolean sameYear = false;
        List<Bill> list2 = this.data;
        if (list2 != null && (current = CollectionsKt.getOrNull(list2, i)) != null) {
            if (previous != null && current.getYear() == previous.getYear()) {
                sameYear = true;
            }
            // The row becomes a plain item only when both year and month equal the previous row's.
            // For example, with the previous row in month 5 of year Y, a row in month 5 of Y is
            // item_bill, while month 6 of Y, or month 5 of Y+1, starts a new month header.
            if (sameYear && current.getMonth() == previous.getMonth()) {
                return R.layout.item_bill;
            }
        }
        return R.layout.item_bill_month;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int i) {
        List<Bill> list = this.data;
        if (list != null) {
            Bill bill = CollectionsKt.getOrNull(list, i);
            if (bill != null) {
                View view = baseViewHolder.getView(R.id.tvMonth);
                // A view that is missing, or is not a TextView, is skipped, so layouts without a
                // month label bind safely.
                if (!(view instanceof TextView)) {
                    view = null;
                }
                TextView textView = (TextView) view;
                if (textView != null) {
                    textView.setText(bill.getYear() + "年" + bill.getMonth() + "月");
                }
                baseViewHolder.getTextView(R.id.tvTitle).setText(bill.getTitle());
                // addTime is multiplied by 1000 before formatting, so it is taken as seconds.
                baseViewHolder.getTextView(R.id.tvDate).setText(TimeFormatter.format(bill.getAddTime() * 1000, "MM月dd日"));
                int type = bill.getType();
                // Type 1 shows the recharge icon and the plain amount, and type 2 shows the
                // withdraw icon, a leading minus and the _FF4949 colour. Any other type sets
                // neither icon nor amount.
                if (type != 1) {
                    if (type == 2) {
                        baseViewHolder.getImageView(R.id.ivIcon).setImageResource(R.mipmap.ic_bill_withdraw);
                        // The amount is formatted with two decimal places after the minus sign.
                        baseViewHolder.getTextView(R.id.tvAmount).setText("-" + FunctionKt.toFixed(Float.valueOf(bill.getMoney()), 2));
                        baseViewHolder.getTextView(R.id.tvAmount).setTextColor(FunctionKt.getColor(R.color._FF4949));
                        return;
                    }
                    return;
                }
                baseViewHolder.getImageView(R.id.ivIcon).setImageResource(R.mipmap.ic_bill_recharge);
                baseViewHolder.getTextView(R.id.tvAmount).setText(FunctionKt.toFixed(Float.valueOf(bill.getMoney()), 2));
                baseViewHolder.getTextView(R.id.tvAmount).setTextColor(FunctionKt.getColor(R.color._0D0D0D));
            }
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return FunctionKt.newBaseViewHolder(viewGroup, i, this);
    }

    public final void setData(List<Bill> list) {
        this.data = list;
        // The whole list is redrawn because each row's view type depends on its neighbour.
        notifyDataSetChanged();
    }
}
