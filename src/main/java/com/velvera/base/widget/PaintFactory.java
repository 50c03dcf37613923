/*
 * Zero-argument Kotlin function that returns a new anti-aliased Paint on each call, shared through
 * INSTANCE as a lazy initializer.
 */
package com.velvera.base.widget;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaintFactory extends Lambda<Paint> implements Function0<Paint> {

    public static final PaintFactory INSTANCE = new PaintFactory();

    public PaintFactory() {
        super(0);
    }

    @Override
    public final Paint invoke() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
