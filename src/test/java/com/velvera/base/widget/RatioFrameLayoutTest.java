/*
 * Checks that RatioFrameLayout sizes itself and a MATCH_PARENT child from its width. The frame has
 * a height-to-width ratio of 0.5 and 10 px of top and bottom padding, and is measured at an exact
 * width of 300 with an unspecified height.
 */
package com.velvera.base.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatioFrameLayoutTest {

    @Test
    public void aChildMatchingTheFramesHeightGetsTheRatiosHeight() {
        RatioFrameLayout frame = new RatioFrameLayout(RuntimeEnvironment.getApplication());
        frame.setHeightToWidthRatio(0.5f);
        frame.setPadding(0, 10, 0, 10);
        View child = new View(frame.getContext());
        frame.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        frame.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Worked numbers: 300 × 0.5 = 150 of content, plus 10 + 10 of padding, gives 170. The
        // child fills the content height between the paddings, which is 150.
        assertEquals(170, frame.getMeasuredHeight());
        assertEquals(150, child.getMeasuredHeight());
    }
}
