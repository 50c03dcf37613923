/*
 * Static Glide helpers for Java callers: a plain load and a rounded-corner load, each request
 * bound to the target view's lifecycle.
 */
package com.velvera.base.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载（Glide）
 */
public final class ImageLoadUtil {

    private ImageLoadUtil() {
    }

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param radius 圆角半径px
     */
    public static void loadRoundImage(ImageView imageView, String url, int radius) {
        // A positive radius crops and then rounds the corners; 0 or less only centre-crops.
        if (radius > 0) {
            Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        } else {
            Glide.with(imageView).load(url).centerCrop().into(imageView);
        }
    }
}
