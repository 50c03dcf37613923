/*
 * Button-like view: a LinearLayout that inflates a layout holding one title TextView and colors it
 * as enabled or disabled. The title and the starting enabled state come from XML attributes when
 * they are present; setEnable and setText change them later. setEnable only changes colors and
 * never calls View.setEnabled, so the view's own enabled state is left as it is.
 */
package com.solrenor.im.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.res2.ColorRes;
import app.res2.ResourceIds;
import app.res2.ResIdsPrimary;
import res.StyleableIds;

import color.ColorResolver;

public class CommButton extends LinearLayout {

    private String mTitle;
    private TextView mTitleView;
    /**
     * Stays false when the XML attribute is absent or the view is built in code.
     */
    private boolean mEnable = false;

    public CommButton(Context context) {
        super(context);
        init(null);
    }

    public CommButton(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public CommButton(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(attributeSet);
    }

    @RequiresApi(api = 21)
    public CommButton(Context context, AttributeSet attributeSet, int defStyle, int defStyleAttr) {
        super(context, attributeSet, defStyle, defStyleAttr);
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        // Inflation must come before findViewById, and mTitleView must exist before setEnable
        // colors it. Without attributes, mTitle stays null and the text shows empty.
        inflate(getContext(), ResIdsPrimary.viewCommButton, this);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.commButton);
            if (obtainStyledAttributes != null) {
                mTitle = obtainStyledAttributes.getString(StyleableIds.commButtonTitle);
                mEnable = obtainStyledAttributes.getBoolean(StyleableIds.commButtonEnable, mEnable);
                // Releases the styled attribute array once both values have been read.
                obtainStyledAttributes.recycle();
            }
        }
        mTitleView = findViewById(ResourceIds.commButtonTitle);
        mTitleView.setText(mTitle);
        setEnable(mEnable);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
        // Enabled uses text-on-primary over the primary color; disabled uses the disabled text
        // color over the disabled button color.
        if (enable) {
            mTitleView.setTextColor(ColorResolver.getColor(ColorRes.textOnPrimary));
            mTitleView.setBackgroundColor(ColorResolver.getColor(ColorRes.primary));
        } else {
            mTitleView.setTextColor(ColorResolver.getColor(ColorRes.textDisabled));
            mTitleView.setBackgroundColor(ColorResolver.getColor(ColorRes.buttonDisabled));
        }
    }

    public void setText(int resId) {
        // Resolves the string as well, so both setters leave mTitle equal to the shown text.
        mTitle = getContext().getString(resId);
        mTitleView.setText(resId);
    }

    public void setText(String str) {
        mTitle = str;
        mTitleView.setText(str);
    }
}
