/*
 * Lazy initializer for BannerManager's single page change callback. Reusing one instance lets
 * unbind pass to unregisterOnPageChangeCallback the same object that bindBanner registered.
 */
package com.velvera.live.main.anchor.all;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class BannerManager$onPageChangeCallback$2 extends Lambda<BannerManager$onPageChangeCallback$2$1>
        implements Function0<BannerManager$onPageChangeCallback$2$1> {
    public static final BannerManager$onPageChangeCallback$2 INSTANCE = new BannerManager$onPageChangeCallback$2();

    public BannerManager$onPageChangeCallback$2() {
        super(0);
    }

    @Override
    public final BannerManager$onPageChangeCallback$2$1 invoke() {
        return new BannerManager$onPageChangeCallback$2$1();
    }
}
