/*
 * Compound view that inflates its layout into itself and passes portrait, anchor badge and click
 * handling on to its inner UserIconView. Every constructor calls init, so the icon view exists
 * before any setter runs.
 */
package com.solrenor.im.chat;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import com.solrenor.lib.ui.gatherimage.UserIconView;

import java.util.List;

public class ChatMoreView extends LinearLayout {
    private UserIconView userIconView;

    public ChatMoreView(Context context) {
        super(context);
        init();
    }

    public ChatMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChatMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this view.
        View view = LinearLayout.inflate(getContext(), ResIdsPrimary.viewChatMore, this);
        userIconView = (UserIconView) view.findViewById(ResourceIds.userIconView);
    }

    public void setAnchor(boolean isAnchor) {
        userIconView.showAnchor(isAnchor);
    }

    public void setHeadUrl(String url) {
        userIconView.setIconUrl(url);
    }

    public void setHeadUrls(List<Object> arrayUrls) {
        userIconView.setIconUrls(arrayUrls);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        userIconView.setOnClickListener(l);
    }

}
