/*
 * Dialog with three buttons: two choose between red packet kinds and one cancels. Companion.show
 * creates the dialog, attaches the callback through setCallback and shows it from a
 * FragmentActivity. Each choice dismisses the dialog first and then reports to the callback.
 */
package com.solrenor.im.hongbao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvera.base.dialog.BaseDialog;

import res.R;

public final class HongbaoChangeDialog extends BaseDialog {
    public static final Companion Companion = new Companion();

    public interface Callback {
        void onPsq();

        void onNormal();
    }

    /**
     * Held only in memory, not in the fragment arguments. A dialog rebuilt by the fragment manager
     * therefore has no callback, and its choice buttons then just dismiss.
     */
    private Callback callback;

    public HongbaoChangeDialog() {
    }

    public final Callback getCallback() {
        return this.callback;
    }

    public int getLayout() {
        return R.layout.dialog_hongbao_change;
    }

    public int getGravity() {
        return 80;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) this.getView().findViewById(R.id.btnPsq)).setOnClickListener((view2) -> {
            this.dismiss();
            // Copied to a local so the null check and the call use the same reference.
            HongbaoChangeDialog.Callback callback = this.callback;
            if (callback != null) {
                callback.onPsq();
            }

        });
        ((TextView) this.getView().findViewById(R.id.btnNormal)).setOnClickListener((view2) -> {
            this.dismiss();
            HongbaoChangeDialog.Callback callback = this.callback;
            if (callback != null) {
                callback.onNormal();
            }

        });
        ((TextView) this.getView().findViewById(R.id.btnCancel)).setOnClickListener((view2) -> {
            this.dismiss();
        });
    }


    public static final class Companion {
        private Companion() {
        }

        public final void show(@Nullable Context context, @Nullable HongbaoChangeDialog.Callback callback) {
            FragmentActivity activity = null;
            // Any context that is not a FragmentActivity, including null, makes show do nothing.
            if (context instanceof FragmentActivity) {
                activity = (FragmentActivity) context;
            }
            if (activity != null) {
                HongbaoChangeDialog dialog = new HongbaoChangeDialog();
                // The callback is attached before show, so it is already in place when the buttons
                // become clickable.
                dialog.setCallback(callback);

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The tag is the class name, so every instance shown here gets the same tag.
                dialog.show(fragmentManager, HongbaoChangeDialog.class.getName());
            }
        }
    }

    public final void setCallback(HongbaoChangeDialog.Callback callback) {
        this.callback = callback;
    }
}
