/*
 * A dialog anchored to the bottom of the screen that offers camera, gallery or cancel for picking
 * a photo. Callers use the static show, which displays it only for a FragmentActivity context and
 * stores the callback on the new instance. Every button first requests dismissal. Camera and
 * gallery then forward to the callback if one is set, while cancel only dismisses.
 */
package com.velvera.live.main.mine.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;

public final class ChoosePhotoDialog extends BaseDialog {
    public static final com.velvera.live.main.mine.profile.ChoosePhotoDialog.Companion Companion = new com.velvera.live.main.mine.profile.ChoosePhotoDialog.Companion();

    public static void show(Context context, Callback callback) {
        Companion.show(context, callback);
    }
    /**
     * Set by Companion.show and not kept in any saved state. When it is null, the camera and
     * gallery buttons only dismiss the dialog.
     */
    private com.velvera.live.main.mine.profile.ChoosePhotoDialog.Callback callback;

    public final com.velvera.live.main.mine.profile.ChoosePhotoDialog.Callback getCallback() {
        return this.callback;
    }

    public final void setCallback(com.velvera.live.main.mine.profile.ChoosePhotoDialog.Callback callback2) {
        this.callback = callback2;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_choose_photo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The three buttons are looked up in the inflated dialog_choose_photo layout and each gets
        // its own handler.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getView().findViewById(R.id.buttonCamera)).setOnClickListener(it -> onCameraClick(this, it));
        ((TextView) getView().findViewById(R.id.buttonGallery)).setOnClickListener(it -> onGalleryClick(this, it));
        ((TextView) getView().findViewById(R.id.buttonCancel)).setOnClickListener(it -> onCancelClick(this, it));
    }

    private static final void onCameraClick(ChoosePhotoDialog dialog, View it) {
        // Dismissal is requested before the callback runs, so the callback can open a camera or
        // gallery screen without this dialog staying on top.
        dialog.dismiss();
        com.velvera.live.main.mine.profile.ChoosePhotoDialog.Callback callback2 = dialog.callback;
        if (callback2 != null) {
            callback2.openCamera();
        }
    }

    private static final void onGalleryClick(ChoosePhotoDialog dialog, View it) {
        dialog.dismiss();
        com.velvera.live.main.mine.profile.ChoosePhotoDialog.Callback callback2 = dialog.callback;
        if (callback2 != null) {
            callback2.openGallery();
        }
    }

    private static final void onCancelClick(ChoosePhotoDialog dialog, View it) {
        dialog.dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(Context context, com.velvera.live.main.mine.profile.ChoosePhotoDialog.Callback callback) {
            FragmentActivity fragmentActivity;
            // instanceof is false for null and for any non-fragment context, so those cases leave
            // the activity null and nothing is shown.
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity != null) {
                com.velvera.live.main.mine.profile.ChoosePhotoDialog dialog = new com.velvera.live.main.mine.profile.ChoosePhotoDialog();
                dialog.setCallback(callback);
                // The class name serves as the fragment tag.
                dialog.show(fragmentActivity.getSupportFragmentManager(), com.velvera.live.main.mine.profile.ChoosePhotoDialog.class.getName());
            }
        }
    }

    public interface Callback {
        void openCamera();

        void openGallery();
    }
}
