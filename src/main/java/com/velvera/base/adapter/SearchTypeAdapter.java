/*
 * Lists three fixed search types as one-line text rows and bolds the one equal to current. The
 * constructor sets an item click listener on itself, and each bind registers the row for clicks. A
 * tap therefore reaches Listener with the type at that position.
 */
package com.velvera.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索类型列表：小说、影视、漫画，当前类型加粗，点击回调Listener
 */
public class SearchTypeAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * The values of SearchTypePicker.TYPE_BOOK, TYPE_VIDEO and TYPE_CARTOON, which it matches.
     */
    private static final String[] TYPES = {"小说", "影视", "漫画"};

    /**
     * Compared with equals; a null or unknown value leaves every row in normal weight.
     */
    private final String current;
    private final Listener listener;

    public SearchTypeAdapter(String current, Listener listener) {
        this.current = current;
        this.listener = listener;
        setOnItemClickListener((view, position) -> {
            // The bounds check keeps a position past the three types from indexing outside TYPES.
            if (this.listener != null && position < TYPES.length) {
                this.listener.searchTypeChanged(view.getContext(), TYPES[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always three rows; no data can be set.
        return TYPES.length;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One row is 40dp high, the height SearchTypePicker sizes its popup by.
        float density = parent.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        textView.setGravity(Gravity.CENTER);
        // 16dp horizontal padding, truncated to whole pixels like the height.
        textView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new BaseViewHolder(textView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        String type = TYPES[position];
        textView.setText(type);
        // A null typeface with a style makes the TextView use the default typeface in that style.
        textView.setTypeface(null, type.equals(current) ? Typeface.BOLD : Typeface.NORMAL);
        // Binding sets the click each time; because BaseViewHolder replaces the earlier listener,
        // only one remains.
        holder.setOnClickListener();
    }

    public interface Listener {
        void searchTypeChanged(@NonNull Context context, @Nullable String type);
    }
}
