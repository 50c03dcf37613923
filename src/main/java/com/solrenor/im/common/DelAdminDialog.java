/*
 * Bottom-anchored confirmation dialog for removing an admin. Confirm dismisses and then calls the
 * Callback's delAdmin; cancel only dismisses. Callers open it through Companion.show, which
 * attaches the callback and shows the dialog only when the context is a FragmentActivity; any
 * other context is ignored without error.
 */
package com.solrenor.im.common;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public final class DelAdminDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);
    /**
     * May be null, in which case confirm just closes the dialog.
     */
    private Callback callback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayout() {
        return ResIdsPrimary.dialogDelAdmin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getView().findViewById(ResourceIds.btnConfirm)).setOnClickListener(view1 -> {
            DelAdminDialog.this.dismiss();
            Callback tempCallback = DelAdminDialog.this.callback;
            if (tempCallback != null) {
                tempCallback.delAdmin();
            }
        });
        ((TextView) getView().findViewById(ResourceIds.btnCancel)).setOnClickListener(view1 -> {
            DelAdminDialog.this.dismiss();
        });
    }

    public final Callback getCallback() {
        return this.callback;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context, Callback callback) {
            // Only a FragmentActivity supplies the support fragment manager needed to show the
            // dialog.
            FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (activity != null) {
                DelAdminDialog dialog = new DelAdminDialog();
                dialog.setCallback(callback);
                // The class name is the fragment tag, so every instance shown this way shares one
                // tag.
                dialog.show(activity.getSupportFragmentManager(), DelAdminDialog.class.getName());
            }
        }
    }

    public interface Callback {
        void delAdmin();
    }
}
