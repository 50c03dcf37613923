/*
 * Shows a dialog with delete-all, delete-mine and cancel options for a chat log. Each option
 * dismisses the dialog first, then calls the matching Callback method if one is set. The
 * delete-all row and its divider show only while showdelAll is true, which the constructor sets as
 * the default. Companion.show opens the dialog only from a FragmentActivity context.
 */
package com.solrenor.im.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public final class DelChatLogDialog extends BaseDialog {
    public static final Companion Companion = new Companion();
    private Callback callback;
    /**
     * The value is read only in onViewCreated, so it must be set before the dialog is shown;
     * changing it later does not update the view.
     */
    private boolean showdelAll;

    public final Callback getCallback() {
        return this.callback;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final boolean getShowdelAll() {
        return this.showdelAll;
    }

    public final void setShowdelAll(boolean showdelAll) {
        this.showdelAll = showdelAll;
    }

    public int getLayout() {
        return ResIdsPrimary.dialogDelChatLog;
    }

    public int getGravity() {
        return 80;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)this.getView().findViewById(ResourceIds.delAllText)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                // The dialog is dismissed before the callback runs; with no callback set, the tap
                // just closes it.
                dismiss();
                Callback callback = getCallback();
                if (callback != null) {
                    callback.delAll();
                }

            }
        }));
        ((TextView)this.getView().findViewById(ResourceIds.delMeText)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                dismiss();
                Callback callback = getCallback();
                if (callback != null) {
                    callback.delMe();
                }
            }
        }));
        ((TextView)this.getView().findViewById(ResourceIds.cancelText)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                dismiss();
            }
        }));
        // The delete-all row and its divider are shown or hidden together, so no divider is left
        // dangling.
        final boolean showAll = this.showdelAll;
        final TextView delAllView = (TextView)this.getView().findViewById(ResourceIds.delAllText);
        if (showAll) {
            FunctionKt.visible((View)delAllView);
            FunctionKt.visible((View)this.getView().findViewById(ResourceIds.delAllDivider));
        } else {
            FunctionKt.gone((View)delAllView);
            FunctionKt.gone((View)this.getView().findViewById(ResourceIds.delAllDivider));
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {
        public final void show(Context context, Callback callback, Boolean showDelAll) {
            FragmentActivity activity;
            // For any other context, including null, nothing is shown and no error is raised.
            if (context instanceof FragmentActivity) {
                activity = (FragmentActivity)context;
            } else {
                activity = null;
            }

            if (activity != null) {
                DelChatLogDialog f = new DelChatLogDialog();
                f.setCallback(callback);
                // A null flag keeps the default of true, so the delete-all option appears.
                if (showDelAll != null) {
                    f.setShowdelAll(showDelAll.booleanValue());
                }
                // The class name is used as the fragment tag.
                f.show(activity.getSupportFragmentManager(), DelChatLogDialog.class.getName());
            }
        }

        private Companion() {
        }


    }

    public interface Callback {
        void delMe();

        void delAll();
    }

    public DelChatLogDialog() {
        // Delete-all is visible by default, unless show or the setter turns it off.
        this.showdelAll = true;
    }

}
