/*
 * Returns a DanmuView's parent when that parent is a ViewGroup, and null otherwise. The lazy that
 * wraps it calls it once and keeps the result.
 */
package com.velvera.live.widget;

import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DanmuView$parentView$2 extends Lambda<ViewGroup> implements Function0<ViewGroup> {

    public final DanmuView danmuView;
    public DanmuView$parentView$2(DanmuView danmuView) {
        super(0);
        this.danmuView = danmuView;
    }

    @Override
    public final ViewGroup invoke() {
        ViewParent parent = danmuView.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }
}
