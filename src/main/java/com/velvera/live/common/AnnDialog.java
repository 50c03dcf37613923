/*
 * Shows a dismissible announcement whose text arrives through the fragment arguments.
 * Companion.show builds the dialog, stores the text under the key "content" and hands it to the
 * activity's support fragment manager. onViewCreated then reads that text back lazily into
 * tvContent and wires both imgKnown and imgClose to dismiss.
 */
package com.velvera.live.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnnDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    /**
     * Computed on first read and then cached, so it must not be read before the arguments are set.
     * With no arguments or no "content" key the text is null.
     */
    private final Lazy<String> content = LazyKt.lazy(() -> {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("content") : null;
    });

    private String getContent() {
        return content.getValue();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_ann;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) getView().findViewById(R.id.imgKnown)).setOnClickListener(v -> dismiss());

        ((ImageView) getView().findViewById(R.id.imgClose)).setOnClickListener(v -> dismiss());
        ((TextView) getView().findViewById(R.id.tvContent)).setText(getContent());
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(Context context, String content) {
            // Any other context type is ignored silently, so nothing is shown.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                AnnDialog dialog = new AnnDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }
        }
    }
}
