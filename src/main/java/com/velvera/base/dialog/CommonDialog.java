/*
 * Shows a dialog with a title and a row of equally wide text buttons, built either through
 * newInstance or through Builder. The title and labels are stored in the fragment arguments and
 * read back in onViewCreated, which adds one button per label in list order. A click on any button
 * goes through onClick to the listener set with setOnButtonClickListener. Unlike the bottom
 * dialog, a click does not dismiss, so the listener decides when to close.
 */
package com.velvera.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvera.base.R;

import color.ColorResolver;

import java.util.ArrayList;

public class CommonDialog extends DialogFragment implements View.OnClickListener {

    private static final String TITLE = "TITLE";
    private static final String BUTTONS = "BUTTONS";
    private TextView tvTitle;
    private FrameLayout flContent;
    private LinearLayout llButtons;
    private OnButtonClickListener onButtonClickListener;

    private View newButton(String text) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // zero width with weight 1 so buttons share the row equally
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        tv.setLayoutParams(lp);
        tv.setTextColor(ColorResolver.getColor(R.color._202020));
        tv.setTextSize(14);
        tv.setOnClickListener(this);
        return tv;
    }

    /**
     * Collects a title and button labels in call order; labels may repeat, and each addButton call
     * adds one more button.
     */
    public static class Builder {

        private String title;
        private ArrayList<String> buttons = new ArrayList<>();

        /**
         * Private, so instances come only from newBuilder.
         */
        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder addButton(String button) {
            buttons.add(button);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialog build() {
            // With no setTitle call the title is null and shows as empty text, and with no
            // addButton call the list is empty, giving a dialog without buttons.
            return CommonDialog.newInstance(title, buttons);
        }

    }


    public static CommonDialog newInstance(String title, ArrayList<String> buttons) {

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putStringArrayList(BUTTONS, buttons);
        CommonDialog fragment = new CommonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public CommonDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;

    }

    @Override
    public void onClick(View v) {
        // The dialog stays open after a click; the listener can close it through its dialog
        // argument.
        if (onButtonClickListener != null && v instanceof TextView) {
            onButtonClickListener.onButtonClick(this, v, ((TextView) v).getText().toString());
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Only the background is made transparent; width and gravity keep the window defaults.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        flContent = view.findViewById(R.id.fl_content);
        tvTitle = view.findViewById(R.id.tv_title);
        llButtons = view.findViewById(R.id.ll_buttons);

        // Arguments are always present when the dialog comes from newInstance or Builder.build.
        String title = getArguments().getString(TITLE);
        ArrayList<String> buttons = getArguments().getStringArrayList(BUTTONS);
        tvTitle.setText(title);
        // Buttons are added in list order and share the row through weight 1; e.g. three labels on
        // a 900 px row get about 300 px each.
        for (String button : buttons) {
            llButtons.addView(newButton(button));
        }

    }

    public interface OnButtonClickListener {
        void onButtonClick(CommonDialog dialog, View button, String text);
    }
}
