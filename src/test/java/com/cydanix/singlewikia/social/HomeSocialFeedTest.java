/*
 * Drives the home activity under Robolectric with a configuration that enables the social feed for
 * wiki 147, and checks the social feed fragment end to end. The tests cover paging through twelve
 * posts from the rule's server, error rows and retries, upvoting while signed in or out, tap
 * targets and tracking, redraws from the post notifier, which tab the launcher picks, and survival
 * across recreation. Helpers read the presenter's item list as a space-separated string of post
 * ids and row kinds. The waits idle the main looper so background answers reach the list before
 * assertions.
 */
package com.cydanix.singlewikia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.commons.ui.webview.WebViewActivity;
import com.cydanix.commons.utils.FileUtils;
import com.cydanix.discussions.helper.PostStateChangedNotifier;
import com.cydanix.discussions.ui.DiscussionsReplyActivity;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.social.adapter.PostItem;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.singlewikia.ui.homefeed.HomeFeedFragment;
import com.cydanix.singlewikia.ui.profile.ProfileActivity;
import com.cydanix.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeSocialFeedTest {

    /**
     * Sets a forum on site 147 and a homeSocial feed whose contentId is 147. The launcher test
     * edits these two values to turn the social tab off or to move the forum.
     */
    private static final String CONFIG = ("{'wiki': {'id': 147, 'domain': 'galaxy.cydanix.com', 'langCode': 'en'},"
            + " 'modules': {'forum': [{'siteId': '147', 'domain': 'galaxy.cydanix.com'}],"
            + " 'homeSocial': {'feeds': {'147': {'contentId': '147'}}}}}").replace('\'', '"');

    /**
     * Request keys, host then path. The feed key gains ?cursor= when paging or ?userId= when
     * signed in, and a vote carries the signed-in user's id.
     */
    private static final String FEED = "services.cydanix.com /discussion/feeds/147";
    private static final String VOTE = "services.cydanix.com /discussion/147/votes/post/p1?userId=u9";

    @Rule
    public final StandInServerRule server = new StandInServerRule().with("social_feeds.json", posts());

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<HomeWikiActivity> controller;
    private HomeSocialFeedFragment fragment;
    private RecyclerView list;

    /**
     * Twelve posts p1..p12 (thread t<n>, author u<n>, n upvotes); p1 has an image, p2 a YouTube
     * link, p3 a web link.
     */
    private static String posts() {
        // Every entry after the first gets a leading comma, and the single quotes are turned into
        // double quotes at the end. Since upvoteCount equals n, post 1 shows one upvote.
        StringBuilder json = new StringBuilder("{'147': [");
        for (int i = 1; i <= 12; i++) {
            json.append(i > 1 ? "," : "").append("{'id': 'p").append(i).append("', 'threadId': 't").append(i)
                    .append("', 'title': 'Post ").append(i).append("', 'text': 'Text', 'upvoteCount': ").append(i)
                    .append(", 'creationDate': 1797400000, 'author': {'id': 'u").append(i)
                    .append("', 'name': 'User ").append(i).append("', 'avatarUrl': 'http://vignette.cydanix.com/u.png'}")
                    .append(i == 1 ? ", 'image': {'url': 'http://vignette.cydanix.com/i.png', 'width': 40, 'height': 30}" : "")
                    .append(i == 2 ? ", 'link': 'https://www.youtube.com/watch?v=v2'" : "")
                    .append(i == 3 ? ", 'link': 'http://maps.cydanix.com/rim'" : "")
                    .append('}');
        }
        return json.append("]}").toString().replace('\'', '"');
    }

    /**
     * Builds the expected rows string: post ids from..to, then an optional trailing row kind. For
     * example, page(1, 10, "LOAD_MORE") gives "p1 p2 … p10 LOAD_MORE", and page(1, 12, null) lists
     * twelve ids only.
     */
    private static String page(int from, int to, String last) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(" p").append(i);
        }
        return (rows + (last != null ? " " + last : "")).trim();
    }

    /**
     * Writes the configuration before building the activity so that startup reads it, then returns
     * whichever fragment fills the content area.
     */
    private Fragment launch(String config) throws Exception {
        FileUtils.saveInternalFile(context, ConfigHelper.CONFIGURATION_FILE, config);
        controller = Robolectric.buildActivity(HomeWikiActivity.class).setup();
        return found();
    }

    /**
     * Updates fragment and list only when the social fragment is shown. It must be called again
     * after recreation or reattach, because the earlier references point at replaced objects.
     */
    private Fragment found() {
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        if (shown instanceof HomeSocialFeedFragment) {
            fragment = (HomeSocialFeedFragment) shown;
            list = (RecyclerView) controller.get().findViewById(R.id.post_list);
        }
        return shown;
    }

    private void launch() throws Exception {
        launch(CONFIG);
    }

    /**
     * Takes the first emission of the presenter's items and renders posts by id and other rows by
     * their toString, such as LOAD_MORE or LOAD_ERROR.
     */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        for (AdapterItem item : fragment.presenter.itemsObservable().toBlocking().first()) {
            rows.append(' ').append(item instanceof PostItem ? ((PostItem) item).getPost().getId() : item.toString());
        }
        return rows.toString().trim();
    }

    private void waitFor(String expected) throws InterruptedException {
        // Waits until both the presenter's rows and the adapter's item count match, so the screen
        // has caught up with the data. It runs at most 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !(expected.equals(rows()) && list.getAdapter().getItemCount() == expected.split(" ").length); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, rows());
    }

    private AdapterItem firstRow() {
        return fragment.presenter.itemsObservable().toBlocking().first().get(0);
    }

    /**
     * Runs the main looper until a reload's answer has replaced the rows that were shown.
     */
    private void waitForNewRows(AdapterItem shown) throws InterruptedException {
        // Compares by identity because a reload yields new row objects even when the ids are the
        // same, which rows() alone would not reveal.
        for (int i = 0; i < 100 && firstRow() == shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(shown, firstRow());
    }

    /**
     * Counts exact matches only, so a key with a query string never counts toward the bare path.
     */
    private int requests(String request) {
        return Collections.frequency(server.getRequests(), request);
    }

    private void waitForRequests(String request, int count) throws InterruptedException {
        // Polls the request log without idling. The looper is idled once afterwards, so the answer
        // is applied before the count is asserted.
        for (int i = 0; i < 100 && requests(request) < count; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, requests(request));
    }

    private TextView view(int position, int id) {
        // Scrolls first so the row is laid out; findViewByPosition returns null for a position
        // with no laid-out view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private Intent click(int position, int id) {
        // Returns the next activity the click started, or null if it started none.
        view(position, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private void pull() throws Exception {
        // Reads the private refresh listener by reflection and calls it directly, which starts a
        // pull-to-refresh without touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(controller.get().findViewById(R.id.refresh_layout))).onRefresh();
    }

    /**
     * Points the proxy at a closed port, so requests fail, or back at the server.
     */
    private void serverReachable(boolean reachable) throws Exception {
        // Port 0 yields a free port that is closed on leaving the try block, so pointing the proxy
        // there makes connections fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(reachable ? server.getServer().getPort() : closed.getLocalPort()));
        }
    }

    @Test
    public void showsTheServersPostsPageByPageAndReloadsOnPull() throws Exception {
        launch();
        // The first page holds ten posts followed by a load-more row.
        waitFor(page(1, 10, "LOAD_MORE"));
        assertEquals("Post 1", view(0, R.id.post_title).getText().toString());
        assertEquals("User 1", view(0, R.id.post_author_name).getText().toString());
        assertEquals("▲ 1", view(0, R.id.post_upvote).getText().toString());

        // Binding row 10, the load-more row, fetches the next page from cursor 10. That page
        // brings the last two posts and no further load-more row.
        view(10, R.id.post_title);
        view(9, R.id.post_title);
        waitFor(page(1, 12, null));
        assertEquals(1, requests(FEED + "?cursor=10"));

        // A pull reloads from the start: a second bare feed request and the first page again.
        pull();
        waitForRequests(FEED, 2);
        waitFor(page(1, 10, "LOAD_MORE"));
    }

    @Test
    public void errorRowsRetryWhatFailed() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the first load shows only a connection error row; restoring the
        // network before the retry lets the retry succeed.
        shadowOf(manager).setActiveNetworkInfo(null);
        launch();
        waitFor("CONNECTION_ERROR");
        assertEquals(context.getString(R.string.social_feed_connection_error), view(0, R.id.error_message).getText().toString());
        shadowOf(manager).setActiveNetworkInfo(network);
        click(0, R.id.retry_button);
        waitFor(page(1, 10, "LOAD_MORE"));

        // With the server unreachable, reaching the load-more row turns it into a load-more error
        // row. Its retry, once the server is back, fetches the remaining two posts.
        serverReachable(false);
        list.scrollToPosition(10);
        waitFor(page(1, 10, "LOAD_MORE_ERROR"));
        serverReachable(true);
        click(10, R.id.retry_button);
        waitFor(page(1, 12, null));

        // A failed pull replaces all rows with a single load error row, and its retry brings back
        // the first page.
        serverReachable(false);
        pull();
        waitFor("LOAD_ERROR");
        serverReachable(true);
        click(0, R.id.retry_button);
        waitFor(page(1, 10, "LOAD_MORE"));
    }

    @Test
    public void upvotesAsTheSignedInUserAndAsksTheSignedOutToSignIn() throws Exception {
        launch();
        waitFor(page(1, 10, "LOAD_MORE"));
        // Signed out, the tap only shows a sign-in toast and the count stays at one.
        click(0, R.id.post_upvote);
        assertEquals(context.getString(R.string.upvote_sign_in), ShadowToast.getTextOfLatestToast());
        assertEquals("▲ 1", view(0, R.id.post_upvote).getText().toString());

        WikiaAccountManager.get(context).setUser("u9", "Me");
        AdapterItem shown = firstRow();
        // Pausing and resuming reloads the feed with the new user's id in the request.
        controller.pause().resume();
        waitForRequests(FEED + "?userId=u9", 1);
        waitForNewRows(shown);
        // The tap updates the count and the selected state on screen before the vote request is
        // awaited.
        click(0, R.id.post_upvote);
        assertEquals("▲ 2", view(0, R.id.post_upvote).getText().toString());
        assertTrue(view(0, R.id.post_upvote).isSelected());
        waitForRequests(VOTE, 1);
        shown = firstRow();
        // After the reload, the refreshed row still shows two upvotes.
        pull();
        waitForRequests(FEED + "?userId=u9", 2);
        waitForNewRows(shown);
        waitFor(page(1, 10, "LOAD_MORE"));
        assertEquals("▲ 2", view(0, R.id.post_upvote).getText().toString());

        // A second tap withdraws the vote. Both taps go to the vote path with userId, and none go
        // to the bare path.
        click(0, R.id.post_upvote);
        assertEquals("▲ 1", view(0, R.id.post_upvote).getText().toString());
        assertFalse(view(0, R.id.post_upvote).isSelected());
        waitForRequests(VOTE, 2);
        assertEquals(0, requests("services.cydanix.com /discussion/147/votes/post/p1"));
    }

    @Test
    public void aViewRebuiltFromTheBackStackTakesEachTapOnce() throws Exception {
        WikiaAccountManager.get(context).setUser("u9", "Me");
        launch();
        waitFor(page(1, 10, "LOAD_MORE"));
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // Detaching and attaching rebuilds the fragment's view, so found() picks up the new list.
        // One tap must then raise the count by exactly one and send one vote.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        found();
        waitFor(page(1, 10, "LOAD_MORE"));
        click(0, R.id.post_upvote);
        assertEquals("▲ 2", view(0, R.id.post_upvote).getText().toString());
        waitForRequests(VOTE, 1);
    }

    @Test
    public void eachTapOpensItsScreenAndIsTracked() throws Exception {
        launch();
        waitFor(page(1, 10, "LOAD_MORE"));
        // Title and reply both open thread t1's page in the web view, and the author name opens
        // the profile of u1.
        assertEquals("http://galaxy.cydanix.com/d/p/t1", click(0, R.id.post_title).getStringExtra(WebViewActivity.KEY_URL));
        assertEquals("http://galaxy.cydanix.com/d/p/t1", click(0, R.id.post_reply).getStringExtra(WebViewActivity.KEY_URL));
        Intent profile = click(0, R.id.post_author_name);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u1", profile.getStringExtra(ProfileActivity.EXTRA_USER_ID));
        Intent share = click(0, R.id.post_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(context.getString(R.string.post_share_text, "http://galaxy.cydanix.com/d/p/t1"),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The image is not a TextView, so it is clicked directly instead of through click().
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.post_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://vignette.cydanix.com/i.png",
                shadowOf(controller.get()).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
        // Post 2's video link leaves the app through ACTION_VIEW, while post 3's plain web link
        // opens in the web view.
        Intent video = click(1, R.id.post_link);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=v2", video.getDataString());
        assertEquals("http://maps.cydanix.com/rim", click(2, R.id.post_link).getStringExtra(WebViewActivity.KEY_URL));

        List<String> taps = new ArrayList<>();
        // Tracked taps are read back from the log entries under the tracker's tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TrackerUtil.TAG)) {
            taps.add(item.msg);
        }
        assertTrue(taps.contains("socialFeedPostTapped element=author postId=p1"));
        assertTrue(taps.contains("socialFeedPostTapped element=link postId=p3"));
    }

    @Test
    public void redrawsAPostChangedElsewhere() throws Exception {
        launch();
        waitFor(page(1, 10, "LOAD_MORE"));
        final List<String> changes = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.add("all");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changes.add(positionStart + "+" + itemCount);
            }
        });
        // p2 sits at position 1, so only that row changes. The unknown id causes no change, and
        // rebind-all notifies the whole list.
        PostStateChangedNotifier.get().notifyRebindPost("p2");
        PostStateChangedNotifier.get().notifyRebindPost("unknown");
        PostStateChangedNotifier.get().notifyRebindAllPosts();
        assertEquals("[1+1, all]", changes.toString());
    }

    @Test
    public void theLauncherShowsTheSocialTabForAConfiguredFeedIdOnly() throws Exception {
        // An empty contentId sends the launcher to the plain home feed. A forum on site 148 keeps
        // the social tab but hides the floating button, since site 147 then has no forum.
        assertTrue(launch(CONFIG.replace("\"contentId\": \"147\"", "\"contentId\": \"\"")) instanceof HomeFeedFragment);
        assertEquals(View.GONE, controller.get().findViewById(R.id.fab).getVisibility());

        assertTrue(launch(CONFIG.replace("\"siteId\": \"147\"", "\"siteId\": \"148\"")) instanceof HomeSocialFeedFragment);
        assertEquals(View.GONE, controller.get().findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void rotatingKeepsTheRowsAndTheFloatingButtonsResultReloads() throws Exception {
        launch();
        waitFor(page(1, 10, "LOAD_MORE"));
        HomeSocialFeedPresenter presenter = fragment.presenter;
        // Recreation keeps the same presenter and its rows, so no second feed request is made.
        controller.recreate();
        found();
        assertSame(presenter, fragment.presenter);
        waitFor(page(1, 10, "LOAD_MORE"));
        assertEquals(1, requests(FEED));

        View fab = controller.get().findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        Intent createThread = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DiscussionsReplyActivity.class.getName(), createThread.getComponent().getClassName());
        assertEquals("147", createThread.getStringExtra(DiscussionsReplyActivity.KEY_SITE_ID));
        assertEquals("galaxy.cydanix.com", createThread.getStringExtra(DiscussionsReplyActivity.KEY_DOMAIN));
        // A successful result from the create-thread screen triggers a reload, which is the second
        // bare feed request.
        shadowOf(controller.get()).receiveResult(createThread, Activity.RESULT_OK, null);
        waitForRequests(FEED, 2);
    }
}
