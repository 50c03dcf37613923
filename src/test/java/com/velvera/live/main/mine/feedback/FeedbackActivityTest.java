/*
 * Logs in a fresh account with LiveApi, fills and submits the feedback form, waits for the success
 * toast, then parses the recorded request URL to check each query parameter. The topic is chosen
 * by clicking the text inside a FeedButton, and its label must come back as the class parameter.
 */
package com.velvera.live.main.mine.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;
import com.solrenor.im.view.FeedButton;
import com.velvera.live.R;
import com.velvera.live.entity.User;
import com.velvera.live.LiveApi;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** P10: feedback with a topic, content and phone reaches the server as content/contact/class and thanks the user. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private LiveApi api;

    @After
    public void tearDown() throws Exception {
        // Releases the LiveApi after each test; this relies on the test having assigned the field
        // first.
        api.close();
    }

    @Test
    public void feedbackIsSent() throws Exception {
        api = new LiveApi();
        api.login("13800000006");

        Activity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        FeedButton topic = activity.findViewById(R.id.feedButton3);
        // The click goes to the text view inside the FeedButton, which selects the topic that
        // later arrives as "Live streams".
        topic.findViewById(app.res2.ResourceIds.feedButtonText).performClick();
        ((EditText) activity.findViewById(R.id.etContent)).setText("The score froze");
        ((EditText) activity.findViewById(R.id.editPhone)).setText("13800000000");
        activity.findViewById(R.id.btnSubmit).performClick();
        String thanks = activity.getString(R.string.submitSuccess);
        // The toast follows an asynchronous request, so the test idles until the toast matches
        // instead of reading it at once.
        LiveApi.idleUntil(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(thanks, ShadowToast.getTextOfLatestToast());
        // The recorded request is a URL string; parsing it with Uri lets each query parameter be
        // read on its own.
        Uri request = Uri.parse(api.last("/app/encryptionCustomerBack"));
        assertEquals("The score froze", request.getQueryParameter("content"));
        assertEquals("13800000000", request.getQueryParameter("contact"));
        assertEquals("Live streams", request.getQueryParameter("class"));
        // No image was attached, so img_list must be absent; getQueryParameters then returns an
        // empty list.
        assertEquals(Collections.emptyList(), request.getQueryParameters("img_list"));
        assertEquals(String.valueOf(User.getId()), request.getQueryParameter("customer_id"));
    }
}
