/*
 * Centered confirmation dialog for an exchange that closes only through its two buttons. Cancel
 * just dismisses; confirm dismisses and then posts the ExchangeEvent singleton on the default
 * EventBus, leaving the follow-up to whichever subscriber handles that event. onViewCreated also
 * clears the window decor padding so the layout is not inset.
 */
package com.velvera.live.main.mine.shopmall;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;
import com.velvera.live.entity.ShopMall;
import com.velvera.live.event.ExchangeEvent;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AskExchangeDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);

    public static void show(Context context, ShopMall shopMall) {
        Companion.show(context, shopMall);
    }
    private ShopMall shopMall;

    @Override
    public int getGravity() {
        // 17 is the value of android.view.Gravity.CENTER.
        return 17;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_ask_exchange;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Blocks back-press and outside-touch dismissal, so the cancel and confirm buttons are the
        // only ways out.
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
        // Throws NullPointerException if getDialog() returns null, which happens when the fragment
        // is not shown as a dialog.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Zeroes the padding the window theme puts around the decor view, so the layout's
                // own background reaches the window edges.
                decorView.setPadding(0, 0, 0, 0);
            }
        }
        AskExchangeDialog askExchangeDialog = this;
        ((TextView) getView().findViewById(R.id.buttonConcel)).setOnClickListener(v -> onViewCreated$lambda$0(askExchangeDialog, v));
        ((TextView) getView().findViewById(R.id.buttonConfirm)).setOnClickListener(v -> onViewCreated$lambda$1(askExchangeDialog, v));
    }

    private static final void onViewCreated$lambda$0(AskExchangeDialog askExchangeDialog, View view) {
        askExchangeDialog.dismiss();
    }

    private static final void onViewCreated$lambda$1(AskExchangeDialog askExchangeDialog, View view) {
        askExchangeDialog.dismiss();
        // Posts the shared singleton instance; the default EventBus delivers it to every
        // subscriber registered for ExchangeEvent at that moment.
        EventBus.getDefault().post(ExchangeEvent.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context, ShopMall shopMall) {
            // Ignored for any context that is not a FragmentActivity, null included; the fragment
            // tag is the simple class name from Kotlin reflection.
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (fragmentActivity != null) {
                new AskExchangeDialog().show(fragmentActivity.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(AskExchangeDialog.class).getSimpleName());
            }
        }
    }
}
