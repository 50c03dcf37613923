/*
 * RecyclerView adapter for address-book entries: each row shows a nickname and portrait, then
 * either the phone name with chat and call buttons or an invite button, chosen by whether the
 * entry's uid is positive. setData replaces the list and refreshes; a null list counts as empty.
 */
package com.solrenor.im.friends;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrenor.lib.data.AddressBook;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public final class PhoneContactAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * May be null before setData is called or after it is given null.
     */
    private List<? extends AddressBook> data;

    public final List<AddressBook> getData() {
        // Returns the stored list itself, possibly null, cast from its wildcard type.
        return (List<AddressBook>) this.data;
    }

    @Override
    public int getItemCount() {
        List<? extends AddressBook> list = this.data;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int position) {
        List<? extends AddressBook> list = this.data;
        // getOrNull returns null for a position outside the list, and such rows are left unbound.
        AddressBook book = list == null ? null : CollectionsKt.getOrNull(list, position);
        if (book == null) {
            return;
        }
        baseViewHolder.getTextView(ResourceIds.tvNickName).setText(book.getNickName());
        ImageView imageView = baseViewHolder.getImageView(ResourceIds.ivPortrait);
        FunctionKt.load(imageView, book.getHeadUrl(), DrawableRes2.default_portrait);
        // Contacts with an account get the chat actions, the others an invite
        if (book.getUid() <= 0) {
            FunctionKt.gone(baseViewHolder.getTextView(ResourceIds.tvPhoneName));
            FunctionKt.gone(baseViewHolder.getImageView(ResourceIds.ivChat));
            FunctionKt.gone(baseViewHolder.getImageView(ResourceIds.ivCall));
            FunctionKt.visible(baseViewHolder.getImageView(ResourceIds.ivInvite));
        } else {
            FunctionKt.visible(baseViewHolder.getTextView(ResourceIds.tvPhoneName));
            // The phone name is shown after a fixed label prefix.
            baseViewHolder.getTextView(ResourceIds.tvPhoneName).setText("Talkvane:" + book.getPhoneName());
            FunctionKt.visible(baseViewHolder.getImageView(ResourceIds.ivChat));
            FunctionKt.visible(baseViewHolder.getImageView(ResourceIds.ivCall));
            FunctionKt.gone(baseViewHolder.getImageView(ResourceIds.ivInvite));
        }
        // All three ids are registered on every bind, whichever are visible, so a recycled row
        // handles clicks in either state.
        baseViewHolder.addOnChildClickListener(ResourceIds.ivChat);
        baseViewHolder.addOnChildClickListener(ResourceIds.ivCall);
        baseViewHolder.addOnChildClickListener(ResourceIds.ivInvite);
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return FunctionKt.newBaseViewHolder(viewGroup, ResIdsPrimary.item_phone_contact, this);
    }

    public final void setData(List<? extends AddressBook> list) {
        this.data = list;
        onDataChanged();
    }
}
