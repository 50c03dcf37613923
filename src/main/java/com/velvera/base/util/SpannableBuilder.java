/*
 * Accumulates styled text in one SpannableStringBuilder. Each append adds its text at the current
 * end and spans exactly that range. Sizes come from dimen resources in pixels, and colours pass
 * through color(), which accepts either a resource id or a literal ARGB value. getResult hands out
 * the live builder, so appending after calling it changes text already returned.
 */
package com.velvera.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 富文本拼接：按段追加文字（字号、颜色）、可点击文字和图片
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static SpannableBuilder newInstance() {
        return new SpannableBuilder();
    }

    public SpannableBuilder appendText(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /**
     * @param textSize 字号dimen资源
     * @param color    颜色资源，或颜色值
     */
    public SpannableBuilder appendText(@DimenRes int textSize, int color, CharSequence text) {
        if (text == null) {
            return this;
        }
        // start and end bracket only the new text, and EXCLUSIVE_EXCLUSIVE keeps later appends
        // from inheriting this size and colour.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(dimen(textSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 可点击文字，TextView需设置LinkMovementMethod
     */
    public SpannableBuilder appendClickable(@DimenRes int textSize, int color, String text, View.OnClickListener listener) {
        if (text == null) {
            return this;
        }
        // The colour is resolved once here, so every redraw uses the same value.
        final int textColor = color(color);
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(dimen(textSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A null listener leaves the text clickable but doing nothing.
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the link colour and underline that ClickableSpan would otherwise draw.
                ds.setColor(textColor);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 用图片替换显示text
     */
    public SpannableBuilder appendBitmap(String text, Bitmap bitmap) {
        if (text == null || text.isEmpty()) {
            // The image span needs at least one character to replace, so empty or null text
            // becomes a single space.
            text = " ";
        }
        int start = builder.length();
        builder.append(text);
        // Without a bitmap the placeholder text is shown as ordinary text.
        if (bitmap != null) {
            builder.setSpan(new ImageSpan(App.getApplicationContext(), bitmap), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence getResult() {
        return builder;
    }

    private static int dimen(@DimenRes int id) {
        return App.getApplicationContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * 资源id（0x7f……或系统0x01……）按资源取色，其余按颜色值使用
     */
    private static int color(int color) {
        // For example, 0xFF333333 shifts to 0xFF and is used as a colour as it stands. A literal
        // colour whose alpha byte is 0x7f or 0x01 takes the resource path instead, and is returned
        // unchanged when the lookup throws.
        int packageId = color >>> 24;
        if (packageId == 0x7f || packageId == 0x01) {
            Context context = App.getApplicationContext();
            try {
                return ContextCompat.getColor(context, color);
            } catch (Resources.NotFoundException e) {
                return color;
            }
        }
        return color;
    }
}
