/*
 * Checks under Robolectric that a picture message passed to ImageVideoActivity.start shows as a
 * cell in the grid, and that clicking the cell's image starts PhotoPagerActivity with the
 * picture's url as the first entry of its "urls" extra. The test builds the message and catches
 * the intent that start fires from a plain host activity. It builds the grid activity from that
 * intent and drains the main looper, then clicks and reads the next started intent.
 */
package com.solrenor.im.groupdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.solrenor.lib.activity.PhotoPagerActivity;
import com.solrenor.lib.entity.Message;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C6: the chat's pictures and videos, as the search screen lists them; a picture opens in the photo pager. */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoActivityTest {

    @Test
    public void aTappedPictureOpensInThePhotoPager() {
        Application app = RuntimeEnvironment.getApplication();
        // The url points into the app's cache directory and is embedded in the content JSON. The
        // same string must come back unchanged in the pager's extra.
        String url = app.getCacheDir().getAbsolutePath() + "/goal.png";
        Message picture = new Message();
        picture.setMsgtype(4);
        picture.setContent("{\"url\":\"" + url + "\"}");
        // started from a screen, as the chat search starts it
        ImageVideoActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), Collections.singletonList(picture));
        Intent grid = shadowOf(app).getNextStartedActivity();
        ImageVideoActivity activity = Robolectric.buildActivity(ImageVideoActivity.class, grid).setup().get();
        // Idling the main looper lets posted work, such as the RecyclerView's layout, run so that
        // child 0 exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cells = activity.findViewById(res.R.id.recyclerView);
        cells.getChildAt(0).findViewById(res.R.id.ivPortrait).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringArrayListExtra("urls").get(0));
    }
}
