/*
 * Gives subclasses a DialogFragment whose content comes from getLayout and whose window is sized
 * and placed when it starts. onCreateView removes the title bar and the decor padding before it
 * inflates the layout. onStart then sets the window width from getWidth, the gravity from
 * getGravity and a transparent background, so a subclass only overrides these hooks.
 */
package com.velvera.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    public abstract int getLayout();

    public int getMargin() {
        return 0;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Full display width minus the margin on both sides; e.g. a 1080 px wide display with a 60 px
     * margin gives 960 px.
     */
    public int getWidth() {
        return getResources().getDisplayMetrics().widthPixels - getMargin() * 2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content, which is why
        // this runs before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = getWidth();
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setGravity(getGravity());
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
