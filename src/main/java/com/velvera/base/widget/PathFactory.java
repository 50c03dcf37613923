/*
 * Zero-argument Kotlin function that returns a new empty Path on each call, shared through
 * INSTANCE as a lazy initializer.
 */
package com.velvera.base.widget;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PathFactory extends Lambda<Path> implements Function0<Path> {

    public static final PathFactory INSTANCE = new PathFactory();

    public PathFactory() {
        super(0);
    }

    @Override
    public final Path invoke() {
        return new Path();
    }
}
