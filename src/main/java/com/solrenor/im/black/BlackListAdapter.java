/*
 * Recycler adapter that shows blocked users under first-letter headers. setData stores the given
 * list by reference, without copying, and notifies the base adapter. A null list counts as empty.
 * Each row shows a portrait, a nickname, and either an online label or the time of the last
 * logout.
 */
package com.solrenor.im.black;

import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrenor.lib.entity.User;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BlackListAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    private List<? extends User> data;

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, ResIdsPrimary.itemBlackList, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        User user;
        List<? extends User> list = this.data;
        // A position past the end of the list leaves the holder unbound.
        if (list != null && (user = CollectionsKt.getOrNull(list, position)) != null) {
            holder.setOnClickListener();
            List<? extends User> current = this.data;
            // For row 0 the lookup is at -1, so getOrNull gives null and the header is always
            // shown. With letters A, A, B, headers appear at rows 0 and 2.
            User previous = current != null ? CollectionsKt.getOrNull(current, position - 1) : null;
            // The letter header is only shown for the first user of each letter group
            if (Intrinsics.areEqual(previous != null ? previous.getFirstLetter() : null, user.getFirstLetter())) {
                FunctionKt.gone(holder.getView(ResourceIds.letterLayout));
            } else {
                FunctionKt.visible(holder.getView(ResourceIds.letterLayout));
                holder.getTextView(ResourceIds.letterText).setText(user.getFirstLetter());
            }
            ImageView imageView = holder.getImageView(ResourceIds.ivPortrait);
            FunctionKt.load(imageView, user.getHeadUrl(), DrawableRes2.defaultPortrait);
            holder.getTextView(ResourceIds.nickNameText).setText(user.getNickName());
            // A logout time of zero is read as the user being online now.
            if (user.getLastlogouttime() == 0) {
                holder.getTextView(ResourceIds.lastLoginText).setText(FunctionKt.getString(ResourceIds2.onlineNow));
            } else {
                // The stored time is in seconds. It is widened to long before being multiplied by
                // 1000, because 1,700,000,000 * 1000 would overflow int.
                holder.getTextView(ResourceIds.lastLoginText).setText(TimeUtil.a(((long) user.getLastlogouttime()) * 1000) + FunctionKt.getString(ResourceIds2.lastLogoutSuffix));
            }
        }
    }

    @Override
    public int getItemCount() {
        List<? extends User> list = this.data;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final void setData(List<? extends User> data) {
        this.data = data;
        onDataChanged();
    }

    public final List<User> getData() {
        // This is an unchecked cast of the stored list, and it returns the adapter's own list
        // object.
        return (List<User>) this.data;
    }
}
