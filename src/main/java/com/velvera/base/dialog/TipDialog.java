/*
 * Shows a BaseDialog with one line of text passed to show and a view that closes it. The text goes
 * into the arguments under "tip", and onViewCreated reads it back into tv_tip.
 */
package com.velvera.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velvera.base.R;

public class TipDialog extends BaseDialog {


    @Override
    public int getLayout() {
        return R.layout.dialog_tip;
    }

    @Override
    public int getMargin() {
        return getResources().getDimensionPixelSize(R.dimen.dp50);
    }

    /**
     * Does nothing for a context that is not a FragmentActivity; the ip argument is shown
     * unchanged as the tip text.
     */
    public static void show(Context context, String ip) {
        if (context instanceof FragmentActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("tip", ip);
            TipDialog dialog = new TipDialog();
            dialog.setArguments(bundle);
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), TipDialog.class.getName());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.tv_tip);
        textView.setText(getArguments().getString("tip"));
        // Tapping rrl_ok only dismisses the dialog; no result goes back to the caller.
        view.findViewById(R.id.rrl_ok).setOnClickListener(v -> dismiss());
    }

}
