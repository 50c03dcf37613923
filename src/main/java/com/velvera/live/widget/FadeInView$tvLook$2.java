/*
 * Finds the tvLook child in the inflated FadeInView layout. Through its lazy this runs once, on
 * the first getTvLook call after inflation.
 */
package com.velvera.live.widget;

import android.widget.TextView;

import com.velvera.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FadeInView$tvLook$2 extends Lambda<TextView> implements Function0<TextView> {
    public final FadeInView fadeInView;
    public FadeInView$tvLook$2(FadeInView fadeInView) {
        super(0);
        this.fadeInView = fadeInView;
    }

    @Override
    public final TextView invoke() {
        return (TextView) fadeInView.findViewById(R.id.tvLook);
    }


}
