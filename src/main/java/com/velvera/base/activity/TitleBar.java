/*
 * Builds a title bar in code inside a given view, with a back button on the left, a centered bold
 * title and a row of menu items on the right. The constructor creates all the children. When the
 * view is a ViewGroup, it lays them out in a 48dp FrameLayout added to that view. The setters and
 * add methods then change those children, and every size goes through dp().
 */
package com.velvera.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * 标题栏：返回键（结束所在Activity）、居中标题、右侧菜单
 * 传入的title_bar视图若是ViewGroup，标题栏内容在其中用代码创建
 */
public class TitleBar {

    /**
     * One shared size for the bar height, the square back button, the icon menu width and the
     * title's side margins.
     */
    private static final int HEIGHT_DP = 48;
    /**
     * An opaque ARGB color used for the title, the back arrow tint and the plain text menus.
     */
    private static final int TITLE_COLOR = 0xFF202020;

    private final View view;
    private final ImageView ivBack;
    private final TextView tvTitle;
    private final LinearLayout llMenu;

    /**
     * The children are created before the ViewGroup check, so the getters and setters work even
     * when view is not a ViewGroup; the children are then just never attached.
     */
    public TitleBar(View view) {
        this.view = view;
        Context context = view.getContext();
        ivBack = new ImageView(context);
        tvTitle = new TextView(context);
        llMenu = new LinearLayout(context);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // A background set in the layout is kept; white is only a default.
        if (view.getBackground() == null) {
            view.setBackgroundColor(Color.WHITE);
        }
        FrameLayout bar = new FrameLayout(context);
        group.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(HEIGHT_DP)));

        ivBack.setImageDrawable(ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        ivBack.setColorFilter(TITLE_COLOR);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        // The activity is found from the clicked view's context, and onBackPressed is called
        // rather than finish, so any back handling the activity has still runs.
        ivBack.setOnClickListener(v -> {
            Activity activity = findActivity(v.getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        bar.addView(ivBack, new FrameLayout.LayoutParams(dp(HEIGHT_DP), dp(HEIGHT_DP), Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle.setTextColor(TITLE_COLOR);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Both margins are 56dp, the back button's 48dp plus 8, so the centered title keeps clear
        // of the back button and is ellipsized before reaching it; on a 360dp-wide bar at most
        // 248dp remain for text.
        titleParams.leftMargin = dp(HEIGHT_DP + 8);
        titleParams.rightMargin = dp(HEIGHT_DP + 8);
        bar.addView(tvTitle, titleParams);

        llMenu.setOrientation(LinearLayout.HORIZONTAL);
        llMenu.setGravity(Gravity.CENTER_VERTICAL);
        // The menu row hugs the end edge at full bar height and grows leftward as items are added.
        bar.addView(llMenu, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * Walks the ContextWrapper chain through base contexts until an Activity appears; returns null
     * when the chain ends without one, as it does from an application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 12dp at density 2.625 gives
        // 31.5, plus 0.5 is 32.
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 标题栏根视图
     */
    public View getView() {
        return view;
    }

    public void hide() {
        // GONE also removes the bar from layout, so it takes no space.
        view.setVisibility(View.GONE);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    /**
     * 隐藏或显示返回键
     */
    public void setBackVisible(boolean visible) {
        ivBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 右侧文字菜单
     */
    public View addTextMenu(String text, View.OnClickListener listener) {
        TextView menu = new TextView(view.getContext());
        menu.setText(text);
        menu.setTextColor(TITLE_COLOR);
        menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        menu.setGravity(Gravity.CENTER);
        menu.setPadding(dp(12), 0, dp(12), 0);
        menu.setOnClickListener(listener);
        llMenu.addView(menu, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return menu;
    }

    /**
     * 右侧带背景的文字菜单
     *
     * @param background 背景drawable或color资源
     * @param textSizeSp 字号sp
     */
    public View addTextMenu(String text, int background, int textSizeSp, View.OnClickListener listener) {
        TextView menu = new TextView(view.getContext());
        menu.setText(text);
        menu.setTextColor(Color.WHITE);
        menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        menu.setGravity(Gravity.CENTER);
        menu.setPadding(dp(10), dp(4), dp(10), dp(4));
        // A background of 0 leaves the text without one, keeping only the white text and the
        // padding.
        if (background != 0) {
            menu.setBackgroundResource(background);
        }
        menu.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each call adds 12dp after the item, so several of these menus are spaced apart and kept
        // off the bar's edge.
        params.rightMargin = dp(12);
        llMenu.addView(menu, params);
        return menu;
    }

    /**
     * 右侧图标菜单
     */
    public View addIconMenu(@DrawableRes int icon, View.OnClickListener listener) {
        ImageView menu = new ImageView(view.getContext());
        menu.setImageResource(icon);
        menu.setScaleType(ImageView.ScaleType.CENTER);
        menu.setOnClickListener(listener);
        llMenu.addView(menu, new LinearLayout.LayoutParams(dp(HEIGHT_DP), ViewGroup.LayoutParams.MATCH_PARENT));
        return menu;
    }

    /**
     * 右侧图标菜单
     *
     * @param padding 图标内边距
     * @param margin  右边距
     */
    public View addIconMenu(@DrawableRes int icon, @DimenRes int padding, @DimenRes int margin, View.OnClickListener listener) {
        ImageView menu = new ImageView(view.getContext());
        menu.setImageResource(icon);
        menu.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // padding and margin are dimension resource ids, turned into pixels here rather than
        // passed through dp().
        int paddingPx = view.getResources().getDimensionPixelSize(padding);
        menu.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        menu.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(HEIGHT_DP), ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = view.getResources().getDimensionPixelSize(margin);
        llMenu.addView(menu, params);
        return menu;
    }
}
