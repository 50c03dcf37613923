/*
 * Runs the home news flows under Robolectric, each test with a LiveApi created in start and closed
 * in stop. The flows are the ticker flipper, the news tab and its article, the circle tab's likes,
 * comments and replies, and the home feed's circle-news block. home() and post() bring up the
 * screens most tests start from, and send types into a comment box and fires the IME send action.
 * Tests check the screens reached through Flow.next or started intents, and the query strings
 * LiveApi recorded for the like and comment endpoints.
 */
package com.velvera.live.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.solrenor.im.login.LoginActivity;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.home.ballcircle.BallCircleDetail;
import com.velvera.live.main.home.ballcircle.BallCircleDiscussList;
import com.velvera.live.main.home.news.NewsDetailActivity;
import com.velvera.live.room.RoomActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N1-N7: the home ticker, the news tab and article, the ball circle tab with its posts, comments and replies, the home circle-news block. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * The headline shared by the news-tab test and the circle-news test. Both open it and compare
     * it with the article's title.
     */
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
    private View home() throws InterruptedException {
        View root = Flow.home(0).getWindow().getDecorView();
        // the home feed's fragment shown first (it may come after the start), then its first load, a second later, let run
        LiveApi.idleUntil(() -> root.findViewById(R.id.rvCircleNews) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return root;
    }

    /** The circle tab's post, opened. */
    private BallCircleDetail post() throws Exception {
        View circle = Flow.home(3).getWindow().getDecorView();
        Flow.await(circle, R.id.ivTitle, "Who wins the derby?");
        Flow.tapRow(circle, R.id.ivTitle, "Who wins the derby?");
        BallCircleDetail post = Flow.next(BallCircleDetail.class);
        Flow.await(post.getWindow().getDecorView(), R.id.tvContent, "Northgate by two.");
        return post;
    }

    private static void send(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Flow.idle();
    }

    @Test
    public void n1TickerHeadlineOpensItsMatch() throws Exception {
        AdapterViewFlipper ticker = home().findViewById(R.id.newsViewFlipper);
        // The flipper must hold two headlines. showNext moves to the second, which is the one
        // tapped next.
        LiveApi.idleUntil(() -> ticker.getCount() == 2);
        ticker.showNext();
        Flow.tapRow(ticker, R.id.tvName, "Hawks edge Sharks 105-98");
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The room's extras must mention 4001, the match id carried by the tapped headline.
        assertTrue(room.getExtras().toString().contains("4001"));
    }

    @Test
    public void n2n3NewsTabListsArticlesThatOpen() throws Exception {
        View root = home();
        Flow.await(root, R.id.tvName, "News");
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            // Tabs are matched by the text of their custom views, so the News tab's index does not
            // matter.
            if ("News".contentEquals(((android.widget.TextView) tab.findViewById(R.id.tvName)).getText())) tabs.getTabAt(i).select();
        }
        Flow.await(root, R.id.tvName, ARTICLE);
        Flow.tapRow(root, R.id.tvName, ARTICLE);
        NewsDetailActivity article = Flow.next(NewsDetailActivity.class);
        assertEquals(ARTICLE, String.valueOf(article.getTitle()));
        WebView web = article.findViewById(R.id.webView);
        // The article body is loaded as data rather than a url, so the check reads
        // getLastLoadData.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("late strike from Dan Moss"));
    }

    @Test
    public void n4CircleLoadsOnOpenAndLikesNeedALogin() throws Exception {
        View circle = Flow.home(3).getWindow().getDecorView();
        Flow.await(circle, R.id.tvLikes, "3");
        View like = circle.findViewById(R.id.imgLike);
        Flow.click(like);
        // Without a login the like opens LoginActivity. After api.login the same button raises the
        // count from 3 to 4 and sends zan_type=1.
        Flow.next(LoginActivity.class);
        api.login("13800000001");
        Flow.click(like);
        Flow.await(circle, R.id.tvLikes, "4");
        assertTrue(api.last("/app/ballNewsZan").contains("zan_type=1"));
    }

    @Test
    public void n5CommentOnAPost() throws Exception {
        api.login("13800000001");
        BallCircleDetail post = post();
        send(post.findViewById(R.id.etDiscussion), "Riverside on penalties");
        Flow.await(post.getWindow().getDecorView(), R.id.tvContent, "Riverside on penalties");
        // A comment on the post itself is sent with comment_id=0, while n6's reply under a comment
        // sends comment_id=1.
        assertTrue(api.last("/app/ballNewsComment").contains("comment_id=0"));
    }

    @Test
    public void n6ReplyUnderALikedComment() throws Exception {
        api.login("13800000001");
        BallCircleDetail post = post();
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        post.getWindow().getDecorView().findViewsWithText(shown, "Northgate by two.", View.FIND_VIEWS_WITH_TEXT);
        View row = shown.get(0);
        while (row.findViewById(R.id.imgZan) == null) row = (View) row.getParent();
        Flow.click(row.findViewById(R.id.imgZan));
        // The like request must reach the server before the thread opens, so that the thread's
        // header can show the liked state.
        LiveApi.idleUntil(() -> api.last("/app/ballNewsZan") != null);
        Flow.tapRow(post.getWindow().getDecorView(), R.id.tvContent, "Northgate by two.");
        BallCircleDiscussList thread = Flow.next(BallCircleDiscussList.class);
        // the thread's header shows the comment as liked
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        ImageView liked = replies.getChildAt(0).findViewById(R.id.imgZan);
        // getCreatedFromResId gives the mipmap the header's like icon was created from. dianzan2
        // is expected for a liked comment.
        assertEquals(R.mipmap.dianzan2, shadowOf(liked.getDrawable()).getCreatedFromResId());
        send(thread.findViewById(R.id.etDiscussion), "Agreed, two clear");
        Flow.await(thread.getWindow().getDecorView(), R.id.tvContent, "Agreed, two clear");
        assertTrue(api.last("/app/ballNewsComment").contains("comment_id=1"));
    }

    @Test
    public void n7HomeShowsTheCircleNewsBlock() throws Exception {
        View root = home();
        // laid out on the phone's screen as it is shown (Flow.await lays the screen out larger)
        RecyclerView news = root.findViewById(R.id.rvCircleNews);
        LiveApi.idleUntil(() -> news.getChildCount() == 3);
        // The child count is read before Flow.await runs, so it reflects the screen's real layout.
        assertEquals(3, news.getChildCount());
        Flow.await(root.findViewById(R.id.rvCircleNews), R.id.tvName, ARTICLE);
        Flow.tapRow(root.findViewById(R.id.rvCircleNews), R.id.tvName, ARTICLE);
        assertEquals(ARTICLE, String.valueOf(Flow.next(NewsDetailActivity.class).getTitle()));
    }
}
