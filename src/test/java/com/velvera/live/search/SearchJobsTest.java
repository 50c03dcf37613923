/*
 * Covers the home search and the tab search screen against an API server made before each test and
 * closed after it. search() types into the etSearch box and fires the IME search action, which is
 * how these screens start a query, then idles. open() taps a home tab's search button and waits
 * for the hot-search list to show a row, so tests act only on a loaded screen. The tests check
 * results and the empty state, following an anchor from a result, and keeping and clearing history
 * across two opens of the search screen.
 */
package com.velvera.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.velvera.live.Flow;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.main.HomeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Q1-Q3: the home search and the anchor/live/match search, against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private LiveApi api;

    @Before
    public void start() throws Exception {
        api = new LiveApi();
    }

    @After
    public void stop() {
        api.close();
    }

    private static void search(View root, String text) {
        EditText box = root.findViewById(R.id.etSearch);
        box.setText(text);
        // Calling onEditorAction directly runs the box's editor-action listener as the keyboard's
        // search key would, with no key event needed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.idle();
    }

    /** The anchor tab's search screen. */
    private static View open(HomeActivity home) throws Exception {
        Flow.click(home.findViewById(R.id.searchButton));
        View root = Flow.next(SearchActivity.class).getWindow().getDecorView();
        // Waiting on a hot-search row ensures the screen's first request has answered before a
        // test types or taps.
        Flow.await(root.findViewById(R.id.rvHotSearch), R.id.tvName, "Coach Lin");
        return root;
    }

    @Test
    public void q1HomeSearchLabelsResultsAndNoResult() throws Exception {
        Flow.click(Flow.home(0).getWindow().getDecorView().findViewById(R.id.cvSearch));
        View root = Flow.next(SearchHomeActivity.class).getWindow().getDecorView();
        Flow.await(root.findViewById(R.id.flMark), View.NO_ID, "Northgate Rovers vs Riverside Athletic");
        search(root, "Coach");
        Flow.await(root.findViewById(R.id.searchList), R.id.tvName, "Northgate v Riverside, live with Coach Lin");
        // A query with no match: the hot list is still shown, the empty view appears, and the last
        // home search request must carry the query text.
        search(root, "zzz");
        Flow.await(root.findViewById(R.id.hotSearchList), R.id.tvName, "Bears v Suns courtside");
        assertTrue(root.findViewById(R.id.searchEmpty).isShown());
        assertTrue(api.last("/app/encryptionHomeSearchData").contains("content=zzz"));
    }

    @Test
    public void q2SearchFindsAnAnchorToFollow() throws Exception {
        // Signed in first, because the follow tap below must send a follow request for the
        // account.
        api.login("13800000002");
        View root = open(Flow.home(2));
        Flow.tapRow(root.findViewById(R.id.rvHotSearch), R.id.tvName, "Coach Lin");
        View pager = root.findViewById(R.id.viewPager);
        Flow.await(pager, R.id.tvName, "Coach Lin");
        TextView follow = pager.findViewById(R.id.buttonSubscribe);
        assertEquals(follow.getContext().getString(R.string.subscribe), follow.getText().toString());
        Flow.click(follow);
        // The button flips to the unsubscribe string once the follow succeeds, so the follow
        // request is recorded by the time it is read.
        LiveApi.idleUntil(() -> follow.getContext().getString(R.string.unsubscribe).contentEquals(follow.getText()));
        assertTrue(api.last("/app/encryptionFollowHost").contains("host_id=601"));
        assertTrue(api.last("/app/encryptionSearchMatch") != null);
    }

    @Test
    public void q3SearchHistoryIsKeptAndCleared() throws Exception {
        HomeActivity home = Flow.home(2);
        // The first open runs a search; the second open must list it in history, so the term must
        // outlive the screen that searched it.
        search(open(home), "Harbor");
        View root = open(home);
        Flow.await(root.findViewById(R.id.rvSearchHistory), R.id.tvName, "Harbor");
        Flow.click(root.findViewById(R.id.ivClearHistory));
        // The history block is hidden once cleared; waiting on that covers the clear's
        // asynchronous work.
        LiveApi.idleUntil(() -> !root.findViewById(R.id.searchHistory).isShown());
        assertTrue(!root.findViewById(R.id.searchHistory).isShown());
    }
}
