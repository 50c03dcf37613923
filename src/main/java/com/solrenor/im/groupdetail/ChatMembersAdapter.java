/*
 * Plain list adapter for group members. Every row, whatever its view type, uses the
 * itemGroupMember layout and shows the member's nickname and avatar. setData keeps the given list
 * itself and calls onDataChanged. getData returns that same list, so callers can map a clicked
 * position back to a User.
 */
package com.solrenor.im.groupdetail;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import com.solrenor.lib.entity.User;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * @name: ChatMembersAdapter
 * @description 群成员列表适配器
 */
public final class ChatMembersAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Held by reference, not copied, so the adapter shows whatever list the caller last passed in.
     */
    private List<? extends User> data;

    public final List<User> getData() {
        return (List)this.data;
    }

    @Override
    public int getItemCount() {
        final List<? extends User> data = this.data;
        return (data != null) ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, final int n) {
        final List<? extends User> data = this.data;
        if (data != null) {
            // getOrNull yields null for a position past the end, and such a row is left unbound.
            final User user = CollectionsKt.getOrNull(data, n);
            if (user != null) {
                baseViewHolder.getTextView(ResourceIds.tvName).setText(user.getNickName());
                final ImageView imageView = baseViewHolder.getImageView(ResourceIds.ivLogo);
                FunctionKt.load(imageView, user.getHeadUrl(), DrawableRes2.defaultAvatar);
                // Row click handling is attached during each bind, and only for rows that hold a
                // member.
                baseViewHolder.setOnClickListener();
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return FunctionKt.newBaseViewHolder(viewGroup, ResIdsPrimary.itemGroupMember, this);
    }

    public final void setData(final List<? extends User> data) {
        // A null list is allowed and shows zero rows.
        this.data = data;
        this.onDataChanged();
    }
}
