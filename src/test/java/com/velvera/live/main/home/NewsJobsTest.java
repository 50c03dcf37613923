package com.velvera.live.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterViewFlipper;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.home.news.NewsDetailActivity;
import com.velvera.live.room.RoomActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N1-N3: the home ticker, the news tab and an article from it. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    private static final String ARTICLE = "Harbor FC top the table after derby win";
    private LiveApi api;

    @Before
    public void start() throws Exception {
        api = new LiveApi();
    }

    @After
    public void stop() {
        api.close();
    }

    /** The home tab, past the home page's one-second start delay. */
    private View home() {
        View root = Flow.home(0).getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return root;
    }

    @Test
    public void n2n3NewsTabListsArticlesThatOpen() throws Exception {
        View root = home();
        Flow.await(root, R.id.tvName, "News");
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            if ("News".contentEquals(((android.widget.TextView) tab.findViewById(R.id.tvName)).getText())) tabs.getTabAt(i).select();
        }
        Flow.await(root, R.id.tvName, ARTICLE);
        Flow.tapRow(root, R.id.tvName, ARTICLE);
        NewsDetailActivity article = Flow.next(NewsDetailActivity.class);
        assertEquals(ARTICLE, String.valueOf(article.getTitle()));
        WebView web = article.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("late strike from Dan Moss"));
    }
}
