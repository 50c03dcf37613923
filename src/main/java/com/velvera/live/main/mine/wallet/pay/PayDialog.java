/*
 * A bottom-anchored dialog that lists the payment methods and reports the one the user confirms.
 * The companion's show attaches a new dialog to the activity's fragment manager with the callback
 * already set. onViewCreated binds the list to a lazily built PaymentAdapter. The confirm button
 * reads that adapter's current selection, passes it to the callback and closes the dialog.
 */
package com.velvera.live.main.mine.wallet.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;

public final class PayDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    public interface Callback {
        void pay(Payment payment);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Does nothing unless the context is a FragmentActivity, because the dialog needs its
         * support fragment manager. The class's simple name serves as the fragment tag.
         */
        public final void show(Context context, Callback callback) {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                PayDialog dialog = new PayDialog();
                dialog.setCallback(callback);
                dialog.show(
                        activity.getSupportFragmentManager(),
                        PayDialog.class.getSimpleName()
                );
            }
        }

    }

    private PaymentAdapter adapter;

    private Callback callback;

    /**
     * Built once per dialog instance, so the list and the confirm handler read and write the same
     * selection.
     */
    private PaymentAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PaymentAdapter();
        }
        return adapter;
    }

    public final Callback getCallback() {
        return callback;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_pay;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.buttonCancel)).setOnClickListener(v -> dismiss());
        ((TextView) view.findViewById(R.id.buttonConfirm)).setOnClickListener(v -> {
            // With no selection the tap is ignored and the dialog stays open. A null callback
            // still lets the dialog close.
            Payment payment = getAdapter().getPayment();
            if (payment != null) {
                if (callback != null) {
                    callback.pay(payment);
                }
                dismiss();
            }
        });
        ((RecyclerView) view.findViewById(R.id.rvPayment)).setAdapter(getAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
