/*
 * Dialog form of the same menu, offering the search-users, create-group and QR-scan actions in a
 * BaseDialog instead of an anchored popup. Companion.show creates a new dialog on each call and
 * shows it through the activity's support fragment manager. Once the view exists, onViewCreated
 * wires each item to dismiss the dialog and then start its action. A tap on actionLayout only
 * dismisses the dialog.
 */
package com.solrenor.im.conversion;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.solrenor.im.chat.InviteMembersActivity;
import com.solrenor.im.common.ScanQRCode;
import com.velvera.base.dialog.BaseDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public final class DropMenuDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point that forwards to Companion.show.
     */
    public static void show(Context context) {
        Companion.show(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only a FragmentActivity can host the dialog; any other context, such as an application
         * context, makes this call a silent no-op.
         */
        public final void show(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            FragmentActivity fragmentActivity;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity != null) {
                DropMenuDialog dropMenuDialog = new DropMenuDialog();
                // The tag is the decimal hashCode of the new instance, e.g. a hash code of 1234
                // gives the tag "1234".
                dropMenuDialog.show(fragmentActivity.getSupportFragmentManager(), String.valueOf(dropMenuDialog.hashCode()));
            }
        }
    }

    @Override
    public int getLayout() {
        return ResIdsPrimary.dialog_drop_menu;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Touches outside the dialog window cancel it; when getDialog returns null this step is
        // skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Item views are looked up in the fragment's root view, and any missing item is skipped.
        // actionLayout below has no null check, so the layout must contain it.
        LinearLayout linearLayout = (LinearLayout) getView().findViewById(ResourceIds.searchUsers);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(clicked -> onViewCreated$lambda_0(this, clicked));
        }
        LinearLayout linearLayout2 = (LinearLayout) getView().findViewById(ResourceIds.createGroupChat);
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(clicked -> onViewCreated$lambda_1(this, clicked));
        }
        LinearLayout linearLayout3 = (LinearLayout) getView().findViewById(ResourceIds.lvQRCode);
        if (linearLayout3 != null) {
            linearLayout3.setOnClickListener(clicked -> onViewCreated$lambda_2(this, clicked));
        }
        ((LinearLayout) getView().findViewById(ResourceIds.actionLayout)).setOnClickListener(clicked -> onViewCreated$lambda_3(this, clicked));
    }

    /**
     * Search users: dismiss first, then open AddFriendActivity from the clicked view's context.
     */
    private static final void onViewCreated$lambda_0(DropMenuDialog dropMenuDialog, View view) {
        Intrinsics.checkNotNullParameter(dropMenuDialog, "this$0");
        dropMenuDialog.dismiss();
        AddFriendActivity.Companion.start(view.getContext());
    }

    /**
     * Create group chat: dismiss first, then open the member picker with the creation flag set.
     */
    private static final void onViewCreated$lambda_1(DropMenuDialog dropMenuDialog, View view) {
        Intrinsics.checkNotNullParameter(dropMenuDialog, "this$0");
        dropMenuDialog.dismiss();
        // An id outside the group range: the picked friends form a new group.
        InviteMembersActivity.Companion.start(view.getContext(), (long) Integer.MAX_VALUE, true);
    }

    /**
     * Scan: dismiss first, then start QR scanning through the ScanQRCode singleton.
     */
    private static final void onViewCreated$lambda_2(DropMenuDialog dropMenuDialog, View view) {
        Intrinsics.checkNotNullParameter(dropMenuDialog, "this$0");
        dropMenuDialog.dismiss();
        ScanQRCode.getInstance().startQrCode();
    }

    /**
     * Tapping actionLayout only dismisses the dialog and starts nothing.
     */
    private static final void onViewCreated$lambda_3(DropMenuDialog dropMenuDialog, View view) {
        Intrinsics.checkNotNullParameter(dropMenuDialog, "this$0");
        dropMenuDialog.dismiss();
    }
}
