/*
 * Toggle-looking button: a LinearLayout that wraps an inflated Button whose text color and
 * background drawable show a checked or unchecked state. The title and the starting checked state
 * come from XML attributes, and getTitle returns that title. Click listeners go to the inner
 * Button. Nothing here calls setChecked on a tap, so the caller sets the checked state itself.
 */
package com.solrenor.im.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.res2.ColorRes;
import app.res2.ResourceIds;
import app.res2.ResIdsPrimary;
import res.DrawableIds;
import res.StyleableIds;

import color.ColorResolver;

public class FeedButton extends LinearLayout {
    private Button buttonText;
    private boolean mChecked;
    /**
     * Set only from XML, so it stays null for a button built in code.
     */
    private String mTitle;

    public FeedButton(Context context) {
        super(context);
        // Sets the default before init, so a missing XML attribute reads as unchecked.
        this.mChecked = false;
        init((AttributeSet) null);
    }

    public FeedButton(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mChecked = false;
        init(attributeSet);
    }

    public FeedButton(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mChecked = false;
        init(attributeSet);
    }

    @RequiresApi(api = 21)
    public FeedButton(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        this.mChecked = false;
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        inflate(getContext(), ResIdsPrimary.viewFeedButton, this);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.feedButton);
            if (obtainStyledAttributes != null) {
                this.mTitle = obtainStyledAttributes.getString(StyleableIds.feedButtonTitle);
                this.mChecked = obtainStyledAttributes.getBoolean(StyleableIds.feedButtonChecked, this.mChecked);
                obtainStyledAttributes.recycle();
            }
        }
        this.buttonText = (Button) findViewById(ResourceIds.feedButtonText);
        this.buttonText.setText(this.mTitle);
        // Applies the starting look; buttonText must be found first, since setChecked styles it.
        setChecked(this.mChecked);
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setChecked(boolean z) {
        this.mChecked = z;
        // Checked gives text-on-primary text over the checked drawable; unchecked gives
        // primary-colored text over the normal drawable.
        if (z) {
            this.buttonText.setTextColor(ColorResolver.getColor(ColorRes.textOnPrimary));
            this.buttonText.setBackgroundResource(DrawableIds.feedButtonChecked);
            return;
        }
        this.buttonText.setTextColor(ColorResolver.getColor(ColorRes.primary));
        this.buttonText.setBackgroundResource(DrawableIds.feedButtonNormal);
    }

    /**
     * The inner Button takes the touch itself, so a listener on this layout would not fire for
     * taps on it; this passes the listener to the Button instead.
     */
    @Override 
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.buttonText.setOnClickListener(onClickListener);
    }
}
