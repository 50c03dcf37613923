/*
 * Shows a horizontal row of identical star icons. The star count, icon, size, spacing and tint
 * come from XML attributes or setters, and update rebuilds the row from them. update clamps the
 * count to 0..5 and adds one tinted ImageView per star, so a setter takes effect only after update
 * is called. When the view is inflated with attributes, the constructor reads them and builds the
 * row once.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvera.base.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 星级评价
 *
 */

public final class RatingBar extends LinearLayout {
    public static final RatingBar.Companion Companion = new RatingBar.Companion(null);
    /**
     * Drawable resource shown for every star; an XML icon attribute overrides it.
     */
    private int icon = R.mipmap.ic_star;
    private int divider;
    private int iconSize;
    /**
     * Number of icons shown; update writes it back clamped to the range 0 to MAX_STAR.
     */
    private int star;
    private int color;
    public static final int MAX_STAR = 5;

    public final int getDivider() {
        return this.divider;
    }

    public final void setDivider(int divider) {
        this.divider = divider;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final int getIconSize() {
        return this.iconSize;
    }

    public final void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public final int getStar() {
        return this.star;
    }

    public final void setStar(int star) {
        this.star = star;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    /**
     * Reads the styleable values, each falling back to the same default the constructors set, then
     * builds the row. recycle releases the TypedArray once the values are read.
     */
    private final void init(AttributeSet attrs) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            Context context = this.getContext();
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
            Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…s, R.styleable.RatingBar)");
            this.icon = array.getResourceId(R.styleable.RatingBar_icon, this.icon);
            this.iconSize = array.getDimensionPixelSize(R.styleable.RatingBar_iconSize, 30);
            this.divider = array.getDimensionPixelSize(R.styleable.RatingBar_dividerWidth, 0);
            this.star = array.getInt(R.styleable.RatingBar_star, 5);
            this.color = array.getColor(R.styleable.RatingBar_color, -16777216);
            array.recycle();
        }

        this.update();
    }

    public final void update() {
        // Old icons are removed first, so repeated calls replace the row instead of appending to
        // it.
        this.removeAllViews();
        if (this.star < 0) {
            this.star = 0;
        } else if (this.star > 5) {
            this.star = 5;
        }

        // The loop adds exactly star icons; with star 0 nothing is added.
        if (0 < this.star) {
            int index = 0;

            do {
                index++;
                View starView = this.createIcon();
                this.addView(starView);
            } while(index < this.star);
        }

    }

    private final View createIcon() {
        ImageView view = new ImageView(this.getContext());
        view.setImageResource(this.icon);
        // Tints the drawable with the stored colour, so one icon resource can be drawn in any
        // colour.
        view.setColorFilter(this.color);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each icon is a square iconSize pixels wide and high, 30 px unless set otherwise.
        LayoutParams params = new LayoutParams(this.iconSize, this.iconSize);
        // getChildCount is read before the new view is added, so the first icon gets no margin.
        // Example: star 3 with divider 8 gives left margins 0, 8 and 8.
        params.leftMargin = this.getChildCount() > 0 ? this.divider : 0;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * This constructor does not call init, so no icons exist until update is called.
     */
    public RatingBar(Context context) {
        super(context);
        this.iconSize = 30;
        this.star = 5;
        this.color = -16777216;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.iconSize = 30;
        this.star = 5;
        this.color = -16777216;
        this.init(attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.iconSize = 30;
        this.star = 5;
        this.color = -16777216;
        this.init(attrs);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
