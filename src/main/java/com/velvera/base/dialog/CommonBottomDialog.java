/*
 * Shows a full-width dialog pinned to the bottom of the screen, with one text row for each string
 * given to newInstance plus the layout's cancel view. The labels travel in the fragment arguments
 * and are turned into rows in onViewCreated. The listener is a plain field set through
 * setOnButtonClickListener and is not kept in the arguments. The rows and the cancel view share
 * onClick, which closes the dialog and reports the tapped text when a listener is set.
 */
package com.velvera.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvera.base.R;

public class CommonBottomDialog extends DialogFragment implements View.OnClickListener {

    private static final String BUTTONS = "BUTTONS";
    private LinearLayout llButtons;
    private OnButtonClickListener onButtonClickListener;

    /**
     * Builds one full-width row with its height from R.dimen.dp48 and centered 16sp text, and
     * registers this dialog as its click listener so taps reach onClick.
     */
    private View newButton(String text) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(getResources().getColor(R.color._202020));
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp48)));
        tv.setOnClickListener(this);
        return tv;
    }

    public static CommonBottomDialog newInstance(String ... buttons) {

        Bundle args = new Bundle();
        // Calling with no arguments stores an empty array and gives no extra rows, and a null
        // array is skipped in onViewCreated.
        args.putStringArray(BUTTONS, buttons);
        CommonBottomDialog fragment = new CommonBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, nothing happens, not even a dismissal; if the cancel view is a
        // TextView it also reaches the listener, with its own text.
        if (onButtonClickListener != null && v instanceof  TextView) {
            // The dialog is dismissed before the callback runs, so anything the listener opens
            // appears while this dialog is closing.
            dismiss();
            onButtonClickListener.onButtonClick(this, v, ((TextView) v).getText().toString());

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_bottom, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The full display width together with bottom gravity makes the sheet span the screen
            // from edge to edge at the bottom.
            params.width = getResources().getDisplayMetrics().widthPixels;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        llButtons = view.findViewById(R.id.ll_buttons);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        if (getArguments() != null) {
            String[] buttons = getArguments().getStringArray(BUTTONS);
            if (buttons != null) {
                for (String button : buttons) {
                    llButtons.addView(newButton(button));
                }
            }
        }
    }

    public CommonBottomDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public interface OnButtonClickListener {
        void onButtonClick(CommonBottomDialog dialog, View button, String text);
    }

}
