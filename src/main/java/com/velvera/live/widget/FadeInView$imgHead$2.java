/*
 * Finds the imgHead child in the inflated FadeInView layout. Through its lazy this runs once, on
 * the first getImgHead call after inflation.
 */
package com.velvera.live.widget;

import android.widget.ImageView;

import com.velvera.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FadeInView$imgHead$2 extends Lambda<ImageView> implements Function0<ImageView> {
    public final FadeInView fadeInView;
    public FadeInView$imgHead$2(FadeInView fadeInView) {
        super(0);
        this.fadeInView = fadeInView;
    }

    @Override
    public final ImageView invoke() {
        return (ImageView) fadeInView.findViewById(R.id.imgHead);
    }


}
