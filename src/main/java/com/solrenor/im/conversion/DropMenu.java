/*
 * Anchored drop-down menu offering three actions: search users, create a group chat, and scan a QR
 * code. On its first call only, showDialog builds the PopupWindow and looks up the item views,
 * keeping them in fields for later calls. It then attaches the click handlers, dismisses the
 * window if it is already showing, and shows it under the given anchor. Each handler first
 * dismisses the popup and then starts its action.
 */
package com.solrenor.im.conversion;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrenor.im.chat.InviteMembersActivity;
import com.solrenor.im.common.ScanQRCode;

import kotlin.jvm.internal.Intrinsics;

import app.res2.ExtraResourceIds;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public final class DropMenu {
    private LinearLayout actionLayout;
    private LinearLayout createGroupChat;
    private LinearLayout lvQRCode;
    /**
     * Null until the first showDialog. After that it is reused, so the layout is inflated only
     * with the context of the first call.
     */
    private PopupWindow popupWindow;
    private LinearLayout searchUsers;

    public final void showDialog(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.popupWindow == null) {
            View inflate = LayoutInflater.from(context).inflate(ResIdsPrimary.layout_fr_drop_menu, null);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026ayout_fr_drop_menu, null)");
            this.searchUsers = (LinearLayout) inflate.findViewById(ResourceIds.searchUsers);
            this.createGroupChat = (LinearLayout) inflate.findViewById(ResourceIds.createGroupChat);
            this.lvQRCode = (LinearLayout) inflate.findViewById(ResourceIds.lvQRCode);
            this.actionLayout = (LinearLayout) inflate.findViewById(ResourceIds.actionLayout);
            // -2 is WRAP_CONTENT for both width and height, so the window takes the size of the
            // inflated layout.
            PopupWindow popupWindow2 = new PopupWindow(inflate, -2, -2);
            this.popupWindow = popupWindow2;
            Intrinsics.checkNotNull(popupWindow2);
            popupWindow2.setAnimationStyle(ExtraResourceIds.popup_animation);
            PopupWindow popupWindow3 = this.popupWindow;
            Intrinsics.checkNotNull(popupWindow3);
            // Outside touches close the window. On older Android versions a PopupWindow only
            // dismisses on an outside touch when it has a background, which the empty
            // BitmapDrawable below supplies.
            popupWindow3.setOutsideTouchable(true);
            PopupWindow popupWindow4 = this.popupWindow;
            Intrinsics.checkNotNull(popupWindow4);
            popupWindow4.setBackgroundDrawable(new BitmapDrawable());
        }
        // Listeners are set on every call, replacing the previous ones, and each captures this
        // menu so it dismisses the same window. Any item view that was not found is skipped.
        LinearLayout linearLayout = this.searchUsers;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(clicked -> showDialog$lambda_0(this, clicked));
        }
        LinearLayout linearLayout2 = this.createGroupChat;
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(clicked -> showDialog$lambda_1(this, clicked));
        }
        LinearLayout linearLayout3 = this.lvQRCode;
        if (linearLayout3 != null) {
            linearLayout3.setOnClickListener(clicked -> showDialog$lambda_2(this, clicked));
        }
        PopupWindow popupWindow5 = this.popupWindow;
        Intrinsics.checkNotNull(popupWindow5);
        // showAsDropDown does nothing on a window that is already showing, so dismissing first
        // lets a repeat call re-anchor the menu to the new view.
        if (popupWindow5.isShowing()) {
            PopupWindow popupWindow6 = this.popupWindow;
            Intrinsics.checkNotNull(popupWindow6);
            popupWindow6.dismiss();
        }
        PopupWindow popupWindow7 = this.popupWindow;
        if (popupWindow7 != null) {
            // Shown directly below the anchor with zero x and y offset.
            popupWindow7.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Search users: closes the menu, then opens AddFriendActivity from the clicked view's context.
     */
    private static final void showDialog$lambda_0(DropMenu dropMenu, View view) {
        Intrinsics.checkNotNullParameter(dropMenu, "this$0");
        PopupWindow popupWindow2 = dropMenu.popupWindow;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        AddFriendActivity.Companion.start(view.getContext());
    }

    /**
     * Create group chat: closes the menu, then opens the member picker with the creation flag set.
     */
    private static final void showDialog$lambda_1(DropMenu dropMenu, View view) {
        Intrinsics.checkNotNullParameter(dropMenu, "this$0");
        PopupWindow popupWindow2 = dropMenu.popupWindow;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        // An id outside the group range: the picked friends form a new group.
        InviteMembersActivity.Companion.start(view.getContext(), (long) Integer.MAX_VALUE, true);
    }

    /**
     * Scan: closes the menu, then starts QR scanning through the ScanQRCode singleton.
     */
    private static final void showDialog$lambda_2(DropMenu dropMenu, View view) {
        Intrinsics.checkNotNullParameter(dropMenu, "this$0");
        PopupWindow popupWindow2 = dropMenu.popupWindow;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        ScanQRCode.getInstance().startQrCode();
    }
}
