/*
 * Text-entry dialog with a fixed title and cancel and confirm buttons. Cancel dismisses and calls
 * onNegative; confirm dismisses and passes the input field's text to onPositive. Both the static
 * show and Companion.show create a fresh instance with an empty arguments Bundle, and show it only
 * from a FragmentActivity context.
 */
package com.solrenor.im.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.res2.DimenRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public final class InputDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);
    /**
     * Set only by Companion.show; when it is null, both buttons just close the dialog.
     */
    private Callback callback;

    public interface Callback {
        void onNegative();

        void onPositive(String str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getMargin() {
        // Side margin comes from a shared dimension resource, the same one ModalDialog uses.
        return FunctionKt.getDimen(DimenRes2.dialogMargin);
    }

    @Override
    public int getLayout() {
        return ResIdsPrimary.dialogInput;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getView().findViewById(ResourceIds.btnNegative)).setText(ResourceIds2.cancel);
        ((TextView) getView().findViewById(ResourceIds.tvTitle)).setText(ResourceIds2.inputTitle);

        ((TextView) getView().findViewById(ResourceIds.btnNegative)).setOnClickListener(view1 -> {
            InputDialog.this.dismiss();
            Callback tempCallback = InputDialog.this.callback;
            if (tempCallback != null) {
                tempCallback.onNegative();
            }
        });
        ((TextView) getView().findViewById(ResourceIds.btnPositive)).setText(ResourceIds2.confirm);
        ((TextView) getView().findViewById(ResourceIds.btnPositive)).setOnClickListener(view1 -> {
            // The field's text is read when confirm is clicked, after dismiss has been requested,
            // and may be an empty string.
            InputDialog.this.dismiss();
            Callback tempCallback = InputDialog.this.callback;
            if (tempCallback != null) {
                tempCallback.onPositive(((EditText) getView().findViewById(ResourceIds.etInput)).getText().toString());
            }
        });
    }

    /**
     * Shortcut to Companion.show for callers that do not go through the companion object.
     */
    public static void show(Context context, Callback callback) {
        Companion.show(context, callback);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context, Callback callback) {
            FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (activity != null) {
                InputDialog dialog = new InputDialog();
                dialog.callback = callback;
                dialog.setArguments(new Bundle());
                // The instance's hash code is the tag, so each shown dialog gets its own fragment
                // tag.
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
                return;
            }
        }
    }
}
