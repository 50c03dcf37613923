/*
 * Single-line text that measures its full natural width and then starts its own scroll animation.
 * The animator and the parent come from lazies, so each is looked up only once. The animator reads
 * length and the parent's width, which is why setLength stores length before starting the
 * animator. All instances share the row height and speed through Companion.
 */
package com.velvera.live.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DanmuView extends AppCompatTextView {

    public static final Companion Companion = new Companion();
    private static final int height;
    private static final float speed;
    private final Lazy parentViewLazy = LazyKt.lazy(new DanmuView$parentView$2(this));
    private final Lazy animatorLazy = LazyKt.lazy(new DanmuView$animator$2(this));
    /**
     * Measured text width in pixels. The animator uses it for the end point and the duration.
     */
    int length;
    private int line;

    static {
        // Height and speed are both read once, at class load, from the dp100 dimension.
        int dp100 = R.dimen.dp100;
        height = FunctionKt.getDimen(dp100);
        speed = FunctionKt.getDimen(dp100);
    }

    public DanmuView(Context context) {
        super(context);
        this.setSingleLine();
        // Color -1 is opaque white, gravity 17 is CENTER, and the filter caps the text at 50
        // characters.
        this.setTextColor(-1);
        this.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(50)});
        this.setGravity(17);
        this.setTextSize(14.0F);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSingleLine();
        this.setTextColor(-1);
        this.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(50)});
        this.setGravity(17);
        this.setTextSize(14.0F);
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setSingleLine();
        this.setTextColor(-1);
        this.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(50)});
        this.setGravity(17);
        this.setTextSize(14.0F);
    }

    private final ObjectAnimator getAnimator() {
        return (ObjectAnimator) this.animatorLazy.getValue();
    }

    final ViewGroup getParentView() {
        return (ViewGroup) this.parentViewLazy.getValue();
    }

    /**
     * Acts only while the stored length is zero or less. Once a positive width is stored, later
     * measures neither change it nor start the animator again.
     */
    private final void setLength(int length) {
        if (this.length <= 0) {
            this.length = length;
            this.getAnimator().start();
        }

    }

    public final int getLine() {
        return this.line;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 is UNSPECIFIED, so the text takes its natural width instead of one bounded by the
        // parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, 0), heightMeasureSpec);
        this.setLength(this.getMeasuredWidth());
    }

    public final void setLine(int line) {
        this.line = line;
    }


    public static final class Companion {
        private Companion() {}

        public final int getHeight() {
            return DanmuView.height;
        }

        public final float getSpeed() {
            return DanmuView.speed;
        }

    }


}
