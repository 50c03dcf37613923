/*
 * Builds a settings-list row in code as a horizontal LinearLayout. In order it holds a start icon,
 * a title that takes the free width, an end text, an end image and a switch. Every part but the
 * title starts hidden and is shown by the setter or getter that fills it, or by the XML attributes
 * read in the three-argument constructor. Both shorter constructors chain into that constructor
 * with no attributes and no default style.
 */
package com.solrenor.lib.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * One row of a settings list: start icon, title, end text, end image and a switch.
 * From XML it reads android:text (title), android:src (start icon) and android:checkable (shows
 * the switch); parts that are never set stay hidden.
 */
public class ListItem extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView endTitleView;
    private final ImageView endView;
    private final SwitchCompat switchView;

    public ListItem(Context context) {
        this(context, null);
    }

    public ListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(52));
        setPadding(dp(16), dp(8), dp(16), dp(8));

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.setMarginEnd(dp(12));
        addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 makes the title take all width left over, pushing the end text,
        // end image and switch to the row's end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        endTitleView = new TextView(context);
        endTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        endTitleView.setTextColor(Color.parseColor("#999999"));
        endTitleView.setSingleLine(true);
        // A long end text stays on one line and is cut with an ellipsis, so it cannot wrap into
        // the title's space.
        endTitleView.setEllipsize(TextUtils.TruncateAt.END);
        endTitleView.setVisibility(GONE);
        addView(endTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        endView = new ImageView(context);
        endView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        endView.setVisibility(GONE);
        LayoutParams endParams = new LayoutParams(dp(36), dp(36));
        endParams.setMarginStart(dp(8));
        addView(endView, endParams);

        switchView = new SwitchCompat(context);
        switchView.setVisibility(GONE);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // Values come back in the order of this array, so index 0 is text, 1 is src and 2 is
            // checkable.
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.text, android.R.attr.src, android.R.attr.checkable});
            CharSequence title = a.getText(0);
            if (title != null) {
                titleView.setText(title);
            }
            Drawable icon = a.getDrawable(1);
            if (icon != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(VISIBLE);
            }
            // The switch shows only when checkable is true; an absent attribute reads as false.
            if (a.getBoolean(2, false)) {
                switchView.setVisibility(VISIBLE);
            }
            // Returns the TypedArray once all three values are read; it must not be used
            // afterwards.
            a.recycle();
        }
    }

    /**
     * The row's switch; asking for it shows it.
     */
    public SwitchCompat getSwitchView() {
        // A caller that only fetches the switch to set its state also makes it visible, even if
        // XML did not set checkable.
        switchView.setVisibility(VISIBLE);
        return switchView;
    }

    public String getEndTitle() {
        return endTitleView.getText().toString();
    }

    public void setEndTitle(String text) {
        endTitleView.setText(text);
        // Null or empty text hides the end text again, so a later empty value clears the slot.
        endTitleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setImageResource(@DrawableRes int resId) {
        // Same as setStartImageResource: sets the start icon and shows it.
        setStartImageResource(resId);
    }

    public void setStartImageResource(@DrawableRes int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    public View getIconView() {
        return iconView;
    }

    public View getEndView() {
        return endView;
    }

    public void setEndImage(String url, int radius) {
        endView.setVisibility(VISIBLE);
        // Glide's RoundedCorners accepts only a positive radius, so 0 or a negative value becomes
        // 1; CenterCrop runs first so the corners are cut from the cropped image.
        Glide.with(endView).load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .into(endView);
    }

    public void setEndImage(String url, int radius, @DrawableRes int placeholder) {
        endView.setVisibility(VISIBLE);
        // The placeholder shows while loading and again if the load fails.
        Glide.with(endView).load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .placeholder(placeholder)
                .error(placeholder)
                .into(endView);
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 52dp at density 1.5 is 78px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
