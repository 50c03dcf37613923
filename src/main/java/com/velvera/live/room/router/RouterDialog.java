/*
 * Shows a bottom dialog that lists the entries 0 through a given size and reports the tapped
 * position to a Callback. Companion.show stores the size in the arguments and the callback in a
 * plain field. onViewCreated then builds the list, gives it to a RouterAdapter and makes the
 * negative text view dismiss the dialog.
 */
package com.velvera.live.room.router;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RouterDialog extends BaseDialog {
    public static final Companion Companion = new Companion();

    private Callback callback;

    /**
     * Read once from the "size" argument; null when the dialog has no arguments.
     */
    private final Lazy<Integer> size = LazyKt.lazy(() -> {
        Bundle arguments = getArguments();
        return arguments != null ? Integer.valueOf(arguments.getInt("size")) : null;
    });

    private final Lazy<RouterAdapter> adapter = LazyKt.lazy(() -> new RouterAdapter());

    private RouterAdapter getAdapter() {
        return adapter.getValue();
    }

    private Integer getSize() {
        return size.getValue();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_router;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getMargin() {
        // Margin passed to BaseDialog as the dp48 dimension.
        return FunctionKt.getDimen(R.dimen.dp48);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvNegative = getView().findViewById(R.id.tvNegative);
        tvNegative.setOnClickListener(it -> dismiss());
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setAdapter(getAdapter());
        ArrayList<Integer> list = new ArrayList<>();
        Integer maxIndex = getSize();
        // Throws when the size is missing, so the dialog must be opened with arguments such as
        // those Companion.show sets.
        Intrinsics.checkNotNull(maxIndex);
        // indices from 0 up to and including the given size
        for (int i = 0; i <= maxIndex; i++) {
            list.add(i);
        }
        getAdapter().setData(list);
        getAdapter().setOnItemClickListener((itemView, position) -> {
            // With no callback set, a tap neither reports nor dismisses.
            Callback callback = this.callback;
            if (callback != null) {
                callback.onRouter(position);
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface Callback {
        void onRouter(int position);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(Context context, int size, Callback callback) {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                RouterDialog dialog = new RouterDialog();
                // The callback lives only on this instance and is not stored in the arguments
                // bundle.
                dialog.callback = callback;
                Bundle arguments = new Bundle();
                arguments.putInt("size", size);
                dialog.setArguments(arguments);
                // The tag comes from this instance's hashCode.
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }
        }
    }
}
