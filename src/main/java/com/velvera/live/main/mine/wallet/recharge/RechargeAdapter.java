/*
 * Adapter for the recharge amount list that keeps one selected Charge and reports each selection
 * change to its callback. The selected row uses a different layout: getItemViewType returns a
 * layout resource id, and onCreateViewHolder inflates whatever id it receives as the view type.
 * Loading new data selects its first entry, and tapping a row selects that row's entry.
 */
package com.velvera.live.main.mine.wallet.recharge;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Charge;

import java.util.List;
import java.util.Objects;

public final class RechargeAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public interface Callback {
        void onChange(Charge charge);
    }

    private final Callback callback;

    private List<Charge> data;

    private Charge charge;

    public RechargeAdapter(Callback callback) {
        this.callback = callback;
        // An index outside the list yields null, which clears the selection.
        setOnItemClickListener((view, p) -> setCharge(getOrNull(data, p)));
    }

    // null when the list is missing or the index is out of range
    private static Charge getOrNull(List<Charge> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public final List<Charge> getData() {
        return data;
    }

    public final void setData(List<Charge> data) {
        this.data = data;
        // For example, a three-item list selects item 0 and notifies the callback, while an empty
        // or null list selects null. Because setCharge skips equal values, a new list whose first
        // item equals the current charge causes no notification.
        setCharge(data != null && !data.isEmpty() ? data.get(0) : null);
    }

    public final Charge getCharge() {
        return charge;
    }

    public final void setCharge(Charge charge) {
        // The equality check makes repeated taps on the selected row, or re-selecting an equal
        // charge, a no-op with no rebind and no callback.
        if (!Objects.equals(this.charge, charge)) {
            this.charge = charge;
            notifyDataSetChanged();
            if (callback != null) {
                callback.onChange(charge);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so a change of selection changes which layout
        // each affected row is inflated from when it rebinds.
        return Objects.equals(getOrNull(data, position), charge) ? R.layout.item_recharge_selected : R.layout.item_recharge;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        Charge item = getOrNull(data, position);
        if (item != null) {
            holder.setOnClickListener();
            // Coin and money are both boxed to Float and formatted by toFixed with 2 decimals.
            // Only money gets the 元 suffix.
            holder.getTextView(R.id.tvValue).setText(FunctionKt.toFixed(Float.valueOf(item.getCoin()), 2));
            holder.getTextView(R.id.tvMoney).setText(FunctionKt.toFixed(Float.valueOf(item.getMoney()), 2) + "元");
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, viewType, this);
    }

}
