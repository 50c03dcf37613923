/*
 * Shows a fixed legend of football event icons, one row per label, each with its matching image.
 * Labels and icon IDs live in two lazily built parallel lists. The row count comes from the label
 * list, and each row reads both lists at the same index, so the two must stay equal in length.
 */
package com.velvera.live.match.realtime.football;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IconAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * LazyKt.lazy builds each list on first access and reuses it afterwards.
     */
    private final Lazy icons$delegate = LazyKt.lazy(IconAdapter$icons$2.INSTANCE);
    private final Lazy data$delegate = LazyKt.lazy(IconAdapter$data$2.INSTANCE);

    private final ArrayList<String> getData() {
        return (ArrayList) this.data$delegate.getValue();
    }

    private final ArrayList<Integer> getIcons() {
        return (ArrayList) this.icons$delegate.getValue();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int position) {
        baseViewHolder.getTextView(R.id.tvName).setText(getData().get(position));
        ImageView imageView = baseViewHolder.getImageView(R.id.ivIcon);
        Integer icon = getIcons().get(position);
        imageView.setImageResource(icon.intValue());
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses item_match_race_icon whatever viewType is passed.
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_match_race_icon, this);
    }
}
