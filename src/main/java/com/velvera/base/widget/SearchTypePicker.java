/*
 * Singleton drop-down that lets the user pick a search type. show inflates a list whose adapter
 * reports the choice back through searchTypeChanged. That method finishes the calling activity,
 * dismisses the popup and routes the type to the registered Listener. The popup and listener are
 * static, so every caller shares them.
 */
package com.velvera.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.R;
import com.velvera.base.adapter.SearchTypeAdapter;
import com.velvera.base.util.FunctionKt;

/**
 * 搜索类型选择弹窗
 */
public final class SearchTypePicker implements SearchTypeAdapter.Listener {

    /**
     * Matched by string equality against the type the adapter reports.
     */
    public static final String TYPE_BOOK = "小说";
    public static final String TYPE_VIDEO = "影视";
    public static final String TYPE_CARTOON = "漫画";
    /**
     * Holds only the most recently shown popup, which is the one searchTypeChanged dismisses.
     */
    private static PopupWindow popupWindow;
    private static Listener listener;
    public static final SearchTypePicker INSTANCE = new SearchTypePicker();

    private SearchTypePicker() {
    }

    public final Listener getListener() {
        return listener;
    }

    public final void setListener(Listener listener) {
        SearchTypePicker.listener = listener;
    }

    public final void show(@NonNull View view, @NonNull String current) {
        View popupLayout = LayoutInflater.from(view.getContext())
                .inflate(R.layout.layout_search_type_picker, null, false);
        RecyclerView recyclerView = popupLayout.findViewById(R.id.recyclerView);
        SearchTypeAdapter searchTypeAdapter = new SearchTypeAdapter(current, this);
        recyclerView.setAdapter(searchTypeAdapter);
        // The height grows per item and is capped; if getDimen gave 40, 16 and 200, three items
        // give 136, while five give 216, cut to 200.
        int height = Math.min(searchTypeAdapter.getItemCount() * FunctionKt.getDimen(R.dimen.dp40) + FunctionKt.getDimen(R.dimen.dp16), FunctionKt.getDimen(R.dimen.dp200));
        PopupWindow popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, height);
        popupWindow.setOutsideTouchable(true);
        // With outside-touchable set, a background drawable lets taps outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Shown below the anchor view, shifted left by the dp25 dimension.
        popupWindow.showAsDropDown(view, -FunctionKt.getDimen(R.dimen.dp25), 0);
        SearchTypePicker.popupWindow = popupWindow;
    }

    @Override
    public void searchTypeChanged(@NonNull Context context, @Nullable String type) {
        Activity activity = null;
        // A non-Activity context skips finishing but is still dismissed and dispatched.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            activity.finish();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // A null or unmatched type only finishes and dismisses; with no listener set, nothing is
        // dispatched.
        if (type != null) {
            switch (type) {
                case TYPE_BOOK: {
                    if (listener != null) {
                        listener.searchBook(context);
                    }
                    break;
                }
                case TYPE_VIDEO: {
                    if (listener != null) {
                        listener.searchVideo(context);
                    }
                    break;
                }
                case TYPE_CARTOON: {
                    if (listener != null) {
                        listener.searchCartoon(context);
                    }
                    break;
                }
            }
        }
    }

    /**
     * One callback per type, each given the same context passed to searchTypeChanged, which may be
     * an activity that is already finishing.
     */
    public interface Listener {
        void searchBook(@NonNull Context context);

        void searchVideo(@NonNull Context context);

        void searchCartoon(@NonNull Context context);
    }
}
