/*
 * Prompts for a group name with cancel and confirm buttons and reports the choice through a
 * Callback. Companion.show creates the dialog, sets its callback field directly and shows it with
 * empty arguments. onViewCreated sets the title and button texts and wires each button to dismiss
 * and then notify the callback.
 */
package com.velvera.live.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

public final class InputDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    /**
     * Set only by Companion.show and not kept in the arguments; while it is null both buttons just
     * dismiss.
     */
    private Callback callback;

    @Override
    public int getLayout() {
        return R.layout.dialog_input;
    }

    @Override
    public int getMargin() {
        // Uses the dp48 dimension instead of the zero margin the other dialogs here return.
        return FunctionKt.getDimen(R.dimen.dp48);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvNegative = (TextView) getView().findViewById(R.id.tvNegative);
        tvNegative.setText(R.string.cancel);
        tvNegative.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onNegative();
            }
        });
        ((TextView) getView().findViewById(R.id.tvTitle)).setText(R.string.input_group_name);
        TextView tvPositive = (TextView) getView().findViewById(R.id.tvPositive);
        tvPositive.setText(R.string.confirm);
        tvPositive.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                // Passes the field text as typed, untrimmed; an empty field gives an empty string.
                callback.onPositive(((EditText) getView().findViewById(R.id.editGroupName)).getText().toString());
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(Context context, Callback callback) {
            // Other context types show nothing and the callback is never called.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                InputDialog dialog = new InputDialog();
                dialog.callback = callback;
                dialog.setArguments(new Bundle());
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }
        }
    }

    public interface Callback {
        void onNegative();

        void onPositive(String content);
    }

}
