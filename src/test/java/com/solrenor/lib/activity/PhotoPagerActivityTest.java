/*
 * Checks PhotoPagerActivity with three paths and start index 1: the pager opens on that page, the
 * indicator shows the position counted from one over the total, and a tap on the shown image
 * finishes the activity.
 */
package com.solrenor.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerActivityTest {

    @Test
    public void startsAtTheGivenPicturePagesOnAndClosesOnATap() {
        Application app = RuntimeEnvironment.getApplication();
        String dir = app.getCacheDir().getAbsolutePath();
        // Nothing is written at these paths; the test checks only the page count, the paging and
        // the indicator.
        PhotoPagerActivity.start(new ArrayList<>(Arrays.asList(dir + "/a.png", dir + "/b.png", dir + "/c.png")), 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), started.getComponent().getClassName());
        PhotoPagerActivity activity = Robolectric.buildActivity(PhotoPagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Views are read by position: the root's first child is the ViewPager2 and its second is
        // the indicator TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager2 pager = (ViewPager2) root.getChildAt(0);
        TextView indicator = (TextView) root.getChildAt(1);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // Index 1 of 3 shows as "2/3", because the indicator counts from one.
        assertEquals("2/3", indicator.getText().toString());

        // Without a smooth scroll the page changes at once, so a single idle is enough for the
        // indicator to read "3/3".
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", indicator.getText().toString());

        // ViewPager2's first child is its inner RecyclerView, and the holder at position 2 is the
        // page now shown.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder shown = pages.findViewHolderForAdapterPosition(2);
        assertTrue(shown.itemView instanceof ImageView);
        shown.itemView.performClick();
        // The click finishes the activity directly, since no idle runs before this check.
        assertTrue(activity.isFinishing());
    }
}
