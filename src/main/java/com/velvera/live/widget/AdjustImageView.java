/*
 * Loads an image from a URL into itself through Glide, which ties the request to this view and
 * sets the decoded picture on it.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image view that loads a picture by URL and keeps its aspect ratio (with adjustViewBounds and
 * maxWidth set by the caller).
 */
public class AdjustImageView extends AppCompatImageView {

    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call starts a new Glide request on this view.
     */
    public final void loadImage(String url) {
        Glide.with(this).load(url).into(this);
    }
}
