/*
 * Compound view that inflates an ad block into itself and keeps the title, the ChatWelList and the
 * copy text views. setData replaces the contents of its own RoomAdText list and forwards that same
 * list to the ChatWelList. setTitle writes the title text.
 */
package com.velvera.live.room.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.live.R;
import com.velvera.live.entity.RoomAdText;

import java.util.ArrayList;
import java.util.List;

public final class ChatWelLayout extends LinearLayout {
    private ImageView imgAd;
    private List<RoomAdText> listData;
    private TextView tvCopy;
    private TextView tvTitle;
    private ChatWelList welList;

    public ChatWelLayout(Context context) {
        super(context);
        // The list must exist before init and setData, because setData clears and refills it
        // rather than creating a new one.
        this.listData = new ArrayList();
        init(null);
    }

    public ChatWelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.listData = new ArrayList();
        init(attributeSet);
    }

    public final List<RoomAdText> getListData() {
        return this.listData;
    }

    public final void setListData(List<RoomAdText> list) {
        // Replaces the held list. setData then clears and refills this list in place, so a list
        // passed in here is the one that gets changed.
        this.listData = list;
    }

    public final ChatWelList getWelList() {
        return this.welList;
    }

    public final void setWelList(ChatWelList chatWelList) {
        this.welList = chatWelList;
    }

    public final ImageView getImgAd() {
        return this.imgAd;
    }

    public final void setImgAd(ImageView imageView) {
        this.imgAd = imageView;
    }

    public final TextView getTvCopy() {
        return this.tvCopy;
    }

    public final void setTvCopy(TextView textView) {
        this.tvCopy = textView;
    }

    public final TextView getTvTitle() {
        return this.tvTitle;
    }

    public final void setTvTitle(TextView textView) {
        this.tvTitle = textView;
    }

    private final void init(AttributeSet attributeSet) {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // returned view is this layout itself.
        View inflate = LinearLayout.inflate(getContext(), R.layout.item_chat_room_ad_hyy, this);
        this.tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
        this.welList = (ChatWelList) inflate.findViewById(R.id.welList);
        this.tvCopy = (TextView) inflate.findViewById(R.id.tvCopy);
    }

    public final void setData(List<RoomAdText> data) {
        // Contents are replaced, not appended. A null data argument makes addAll throw.
        this.listData.clear();
        this.listData.addAll(data);
        ChatWelList chatWelList = this.welList;
        // Child views are null-checked because findViewById returns null if the layout lacks the
        // id.
        if (chatWelList != null) {
            chatWelList.setData(this.listData);
        }
    }

    public final void setTitle(String title) {
        TextView textView = this.tvTitle;
        if (textView != null) {
            textView.setText(title);
        }
    }
}
