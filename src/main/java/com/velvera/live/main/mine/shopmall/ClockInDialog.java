/*
 * Centered, non-cancelable dialog inflated from dialog_check_in whose close icon and submit image
 * both just dismiss it; back press and outside touches are disabled in onCreate. After the view is
 * created it zeroes the window decor padding, as the exchange dialogs do.
 */
package com.velvera.live.main.mine.shopmall;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ClockInDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);

    public static void show(Context context) {
        Companion.show(context);
    }

    @Override
    public int getGravity() {
        return 17;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_check_in;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        // Fails with NullPointerException when getDialog() is null, which happens if the fragment
        // is not shown as a dialog.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Removes the theme's decor padding so the layout fills the width the dialog
                // window is given.
                decorView.setPadding(0, 0, 0, 0);
            }
        }
        ClockInDialog clockInDialog = this;
        ((ImageView) getView().findViewById(R.id.ivClose)).setOnClickListener(v -> onViewCreated$lambda$0(clockInDialog, v));
        ((ImageView) getView().findViewById(R.id.img_submit)).setOnClickListener(v -> onViewCreated$lambda$1(clockInDialog, v));
    }

    private static final void onViewCreated$lambda$0(ClockInDialog clockInDialog, View view) {
        clockInDialog.dismiss();
    }

    private static final void onViewCreated$lambda$1(ClockInDialog clockInDialog, View view) {
        clockInDialog.dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context) {
            // Does nothing for a null context or one that is not a FragmentActivity; each call
            // shows a new instance tagged with the simple class name.
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (fragmentActivity != null) {
                new ClockInDialog().show(fragmentActivity.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(ClockInDialog.class).getSimpleName());
            }
        }
    }
}
