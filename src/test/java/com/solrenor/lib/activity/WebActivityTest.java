/*
 * Drives WebActivity under Robolectric through ShadowWebView. The first test checks that the url
 * passed to start is loaded with JavaScript on, that a received title lands in the header and that
 * a finished page hides the progress bar. It also checks that an https link stays in the view
 * while a tel: link goes to the system as ACTION_VIEW. The second test takes the "android"
 * JavaScript interface the activity registers and shows that its toLogin opens LoginActivity only
 * while the view shows a page of the H5 origin.
 */
package com.solrenor.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.solrenor.im.IMApp;
import com.solrenor.im.login.LoginActivity;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Depth-first search. It returns view itself if it is of type, otherwise the first match among
     * its descendants in child order, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A minimal main-frame GET request with a gesture, no redirect and no headers, for
     * shouldOverrideUrlLoading. Only getUrl differs between calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void loadsItsUrlShowsThePageTitleAndHandsOtherSchemesToTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.start(app, "http://127.0.0.1:1/h5/about.html", true);
        Intent started = shadowOf(app).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.findViewById(android.R.id.content);
        WebView web = find(root, WebView.class);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1:1/h5/about.html", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        shadow.getWebChromeClient().onReceivedTitle(web, "About us");
        // The title TextView is reached by position: the second child of the first child of the
        // web view's parent. A layout change that moves it breaks this lookup.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) web.getParent()).getChildAt(0)).getChildAt(1);
        assertEquals("About us", title.getText().toString());
        shadow.getWebViewClient().onPageFinished(web, "http://127.0.0.1:1/h5/about.html");
        assertEquals(View.GONE, find(root, ProgressBar.class).getVisibility());

        // false means the WebView keeps loading the https page itself. true for tel: means the
        // client consumed the url and started an activity, which the next lines read.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("https://127.0.0.1:1/next")));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("tel:12345")));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
    }

    @Test
    public void theBridgeAnswersOnlyTheAppsOwnPages() {
        // The H5 base is set to port 1 of localhost so that the start url shares its scheme, host
        // and port. WebAndroidInterface compares these three to decide whether a call reaches the
        // callback.
        IMApp.INSTANCE.setWebH5Url("http://localhost:1/h5/");
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.start(app, "http://localhost:1/h5/#/activity/", true);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = find(activity.findViewById(android.R.id.content), WebView.class);
        WebAndroidInterface bridge = (WebAndroidInterface) shadowOf(web).getJavascriptInterface("android");
        bridge.toLogin();
        // Bridge calls are posted to the web view, so nothing starts until the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a link to another site, followed in the same view
        web.loadUrl("http://localhost:2/elsewhere.html");
        // The view's url is now on port 2, a different origin, so the posted toLogin is dropped
        // and no activity starts.
        bridge.toLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
