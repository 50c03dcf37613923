/*
 * Full-screen dialog that cannot be cancelled, reuses the maintenance layout and plays an animated
 * GIF from the app assets in its image view. onViewCreated loads the GIF with Glide and blocks
 * both back and outside-tap dismissal. It then stretches the window to the full screen size, with
 * a transparent background and the base dialog's gravity. Companion.show is the entry point and
 * shows the dialog only from a FragmentActivity.
 */
package com.velvera.live.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.velvera.base.dialog.BaseDialog;
import com.blankj.utilcode.util.ScreenUtils;
import com.velvera.live.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MaintainDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);

    @Override
    public int getLayout() {
        return R.layout.activity_maintain;
    }

    /**
     * No inset around the content, which matches the full-screen window size set in onViewCreated.
     */
    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Glide.with(this).asGif().load("file:///android_asset/robbot.gif").into((ImageView) getView().findViewById(R.id.ivImage));

        //设置点击dialog外部不消失
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        // Width and height are the screen size in pixels, so the dialog window covers the whole
        // display.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ScreenUtils.getScreenHeight();
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setGravity(getGravity());
        // Transparent so only the layout's own drawing shows, rather than the default window
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final static class Companion {

        public final void show(final Context context) {
            FragmentActivity fragmentActivity = null;
            // Any other context, including null, is ignored and no dialog appears.
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            }
            if (fragmentActivity != null) {
                MaintainDialog dialog = new MaintainDialog();
                // The tag comes from this instance's hash code, so repeated calls add separate
                // dialogs instead of finding an existing one by tag.
                dialog.show(fragmentActivity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
