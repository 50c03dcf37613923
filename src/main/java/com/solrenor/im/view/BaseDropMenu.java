/*
 * Wraps a PopupWindow around a view inflated from the given layout id and shows it as a drop-down
 * under an anchor view. Callers reach the inflated view through getPopupView to fill it in, then
 * call showDialog.
 */
package com.solrenor.im.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.res2.ExtraResourceIds;

public final class BaseDropMenu {
    private View popupView;
    private PopupWindow popupWindow;

    public BaseDropMenu(Context context, int i) {
        this.popupView = LayoutInflater.from(context).inflate(i, null);
        // -2 is WRAP_CONTENT, so the popup takes the size of its content in both directions.
        this.popupWindow = new PopupWindow(this.popupView, -2, -2);
        PopupWindow popupWindow = this.popupWindow;
        popupWindow.setAnimationStyle(ExtraResourceIds.popupAnimation);
        PopupWindow popupWindow2 = this.popupWindow;
        // Together with the background set next, this lets a tap outside the popup dismiss it; the
        // empty BitmapDrawable serves only as that background.
        popupWindow2.setOutsideTouchable(true);
        PopupWindow popupWindow3 = this.popupWindow;
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
    }

    public final View getPopupView() {
        return this.popupView;
    }

    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * i and i2 are the x and y offsets from the anchor's bottom-left corner.
     */
    public final void showDialog(View view, int i, int i2) {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view, i, i2);
        }
    }
}
