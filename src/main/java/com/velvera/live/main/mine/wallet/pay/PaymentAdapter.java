/*
 * Adapter for the payment method list, with one row per Payment constant in declaration order and
 * a single selected method. Tapping a row replaces the selection and rebinds every row, so only
 * the chosen row shows the checked icon.
 */
package com.velvera.live.main.mine.wallet.pay;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

public final class PaymentAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    private Payment[] data;

    /**
     * Calls getData while the object is being built, so the first constant (Wechat) starts out
     * selected. data has no initializer, so the array filled here is not reset afterwards.
     */
    private Payment payment = getData()[0];

    public PaymentAdapter() {
        setOnItemClickListener((view, p) -> {
            Payment[] items = getData();
            // out-of-range positions clear the selection
            setPayment(p >= 0 && p < items.length ? items[p] : null);
        });
    }

    private Payment[] getData() {
        if (data == null) {
            data = Payment.values();
        }
        return data;
    }

    public final Payment getPayment() {
        return payment;
    }

    /**
     * Rebinds every row, because both the newly and the previously selected rows change their
     * check icon. Passing null leaves no row checked.
     */
    public final void setPayment(Payment payment) {
        this.payment = payment;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().length;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        Payment item = getData()[position];
        holder.setOnClickListener();
        holder.getImageView(R.id.ivIcon).setImageResource(item.getIcon());
        holder.getTextView(R.id.tvName).setText(item.getTitle());
        // Enum constants are singletons, so == matches exactly the selected row.
        holder.getImageView(R.id.ivCheck)
                .setImageResource(payment == item ? R.mipmap.ic_checked : R.mipmap.ic_check);
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_payment, this);
    }

}
