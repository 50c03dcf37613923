/*
 * One-button notice dialog showing a fixed title, content passed in the arguments Bundle, and a
 * confirm button. Unlike the other dialogs here, confirm calls onPositive before dismissing.
 * Companion.showModal builds the dialog only for a FragmentActivity context, and onViewCreated
 * turns off cancelling by touching outside.
 */
package com.solrenor.im.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.res2.DimenRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public final class ModalDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);
    private Callback callback;
    /**
     * Resolved once, on first access, from the content argument; null when there are no arguments
     * or the key was never set.
     */
    private final Lazy contentLazy = LazyKt.lazy(new ContentLazy());

    private final class ContentLazy extends Lambda<String> implements Function0<String> {
        public ContentLazy() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = ModalDialog.this.getArguments();
            return arguments != null ? arguments.getString("content") : null;
        }
    }

    private final String getContent() {
        return (String) this.contentLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getMargin() {
        // Margin comes from the shared dialog dimension resource.
        return FunctionKt.getDimen(DimenRes2.dialogMargin);
    }

    @Override
    public int getLayout() {
        return ResIdsPrimary.dialogModal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getView().findViewById(ResourceIds.tvTitle)).setText(getString(ResourceIds2.modalTitle));
        ((TextView) getView().findViewById(ResourceIds.tvContent)).setText(getContent());
        ((TextView) getView().findViewById(ResourceIds.btnPositive)).setText(getString(ResourceIds2.confirm));
        ((TextView) getView().findViewById(ResourceIds.btnPositive)).setOnClickListener(view1 -> {
            // The callback runs before dismiss, while the dialog is still showing; a null callback
            // leaves only the dismiss.
            Callback tempCallback = ModalDialog.this.callback;
            if (tempCallback != null) {
                tempCallback.onPositive();
            }
            ModalDialog.this.dismiss();
        });
        // getDialog can return null, so the outside-touch flag is set only when a dialog exists.
        Dialog tempDialog = ModalDialog.this.getDialog();
        if (tempDialog != null) {
            tempDialog.setCanceledOnTouchOutside(false);
            return;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the callback on the instance and the content in a fresh Bundle, then shows the
         * dialog under a hash-code tag so that several modals can be open at once.
         */
        public final void showModal(Context context, String content, Callback callback) {
            FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (activity != null) {
                ModalDialog dialog = new ModalDialog();
                dialog.callback = callback;
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
                return;
            }
        }
    }

    public interface Callback {
        void onPositive();
    }
}
