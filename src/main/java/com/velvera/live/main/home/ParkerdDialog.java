/*
 * A dialog that shows a parked-domain notice with two fixed host names filled into its text, and
 * closes from either of its two buttons. The companion's show accepts any Context but only
 * displays the dialog when it is a FragmentActivity, using the activity's class name as the
 * fragment tag.
 */
package com.velvera.live.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ShareConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ParkerdDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Any other Context, null included, is silently ignored and nothing appears.
         */
        public final void show(Context context) {
            FragmentActivity activity = null;
            if (context instanceof FragmentActivity) {
                activity = (FragmentActivity) context;
            }
            if (activity != null) {
                new ParkerdDialog().show(activity.getSupportFragmentManager(), activity.getClass().getName());
            }
        }
    }

    public ParkerdDialog() {
        super();
    }

    @Override

    public int getLayout() {
        return R.layout.dialog_parked_domain;
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((Button) getView().findViewById(R.id.ivKnowIt)).setOnClickListener(clicked -> onKnowItClicked(this, clicked));
        ((ImageView) getView().findViewById(R.id.ivClose)).setOnClickListener(clicked -> onCloseClicked(this, clicked));
        // The string resource must contain the %s1 and %s2 markers. Every occurrence is replaced
        // case-sensitively, and a marker missing from the text leaves the text unchanged.
        String string = getString(R.string.parked_domain_content);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.parked_domain_content)");
        ShareConfig shareConfig = (ShareConfig) GlobalViewModel.INSTANCE.getShareConfig().getValue();
        String content = StringsKt.replace(StringsKt.replace(string, "%s1", "stream.example", false), "%s2", "portal.example", false);
        ((TextView) getView().findViewById(R.id.tvContent)).setText(content);
    }

    /**
     * Both buttons only dismiss the dialog, and neither records a choice.
     */
    private static final void onKnowItClicked(ParkerdDialog parkerdDialog, View view) {
        Intrinsics.checkNotNullParameter(parkerdDialog, "this$0");
        parkerdDialog.dismiss();
    }

    private static final void onCloseClicked(ParkerdDialog parkerdDialog, View view) {
        Intrinsics.checkNotNullParameter(parkerdDialog, "this$0");
        parkerdDialog.dismiss();
    }
}
