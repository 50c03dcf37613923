// Stand-in for UltraViewPager's indicator builder (com.tmall.ultraviewpager; the served artifact
// is built on the old support library, which this AndroidX app can't use), written from the
// project's calls.
package com.tmall.ultraviewpager;

/**
 * Unlike UltraViewPager's builder, this one cannot set icon dots.
 */
public interface IUltraIndicatorBuilder {
    IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation);

    IUltraIndicatorBuilder setFocusColor(int focusColor);

    IUltraIndicatorBuilder setNormalColor(int normalColor);

    IUltraIndicatorBuilder setRadius(int radius);

    /** Where the dots sit in the pager, as android.view.Gravity flags. */
    IUltraIndicatorBuilder setGravity(int gravity);

    IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom);

    /** Shows the dots with the settings made so far. */
    void build();
}
