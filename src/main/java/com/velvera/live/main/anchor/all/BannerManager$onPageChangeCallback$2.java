package com.velvera.live.main.anchor.all;

import g8.a_2;

import h8.j_2;

/**
 * This is the lazy factory that supplies the single page-change callback, so unbind can unregister
 * the same instance.
 */
final class BannerManager$onPageChangeCallback$2 extends j_2<BannerManager$onPageChangeCallback$2$1>
        implements a_2<BannerManager$onPageChangeCallback$2$1> {
    public static final BannerManager$onPageChangeCallback$2 INSTANCE = new BannerManager$onPageChangeCallback$2();

    public BannerManager$onPageChangeCallback$2() {
        super(0);
    }

    @Override
    public final BannerManager$onPageChangeCallback$2$1 invoke() {
        return new BannerManager$onPageChangeCallback$2$1();
    }
}
