/*
 * Covers the home feed states other than a normal list: offline and error screens with their retry
 * actions, the app bar over a featured header versus a plain feed, and the start command's printed
 * output. The server here serves one feeds.json built from three hero items and three copies of
 * them without images. launch() sets up the home activity and returns its feed fragment, and
 * waitForChild() waits until the fragment's view animator shows a given child.
 */
package com.cydanix.singlewikia.ui.homefeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ViewAnimator;

import com.cydanix.library.ui.homefeed.HomeFeedPresenter;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.stub.StandInServer;
import com.cydanix.testing.StandInServerRule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowConnectivityManager;

import rx.functions.Func0;

/**
 * The home feed's states: offline and loading errors, the app bar over a featured header, and the
 * start command. The wiki's feed holds three articles with images, enough for the portrait grid
 * only, and one without.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFeedStatesTest {

    /**
     * The last plain item's trailing comma is replaced by the closing brackets, which completes
     * the JSON array and object.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule().with("feeds.json", "{\"147\": ["
            + HomeFeedScreenTest.hero(1) + HomeFeedScreenTest.hero(2) + HomeFeedScreenTest.hero(3)
            + plain(1) + plain(2) + plain(3).replaceAll(",$", "]}"));

    private static String plain(int i) {
        // Each plain item takes a hero's JSON, renames its id and title, and drops the image
        // field, so it cannot fill a header slot.
        return HomeFeedScreenTest.hero(i).replace("\"h" + i + "\"", "\"p" + i + "\"").replace("Hero", "Plain")
                .replaceAll("\"image\": [^,]*,", "");
    }

    private HomeWikiActivity activity;

    private HomeFeedFragment launch() {
        activity = Robolectric.setupActivity(HomeWikiActivity.class);
        return (HomeFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void waitForChild(final ViewAnimator animator, final int child) {
        StartApp.waitUntil(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return animator.getDisplayedChild() == child;
            }
        });
    }

    @Test
    public void offlineAndLoadingErrorsEachRetry() throws IOException {
        // A server started over an empty temporary directory has no data to serve; pointing the
        // proxy port at it makes feed requests fail until the port is restored.
        StandInServer failing = StandInServer.start(Files.createTempDirectory("no-data").toFile());
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(failing.getPort()));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // With no active network the fragment shows its offline child, index 2.
        network.setActiveNetworkInfo(null);
        try {
            ViewAnimator animator = (ViewAnimator) launch().getView();
            waitForChild(animator, 2);
            // Once the network is back, retrying reaches the failing server, and the fragment
            // shows its error child, index 3.
            network.setActiveNetworkInfo(connected);
            animator.findViewById(R.id.retry_btn).performClick();
            waitForChild(animator, 3);
            // After the real proxy port is restored, tapping the error layout reloads the feed,
            // and the animator shows the list, child 0.
            System.setProperty("http.proxyPort", port);
            animator.findViewById(R.id.error_layout).performClick();
            waitForChild(animator, 0);
            assertEquals(5, StartApp.showFeed(activity).size());
        } finally {
            // The failing server is stopped even when an assertion fails, so it does not stay
            // running for later tests.
            failing.stop();
        }
    }

    @Test
    public void aFeaturedHeaderTurnsTheAppBarTransparentAndAFeedWithoutOneRestoresIt() {
        HomeFeedFragment fragment = launch();
        assertTrue(StartApp.showFeed(activity).get(0).startsWith("FeedFeaturedBigGrid"));
        AppBarLayout appBar = activity.getAppBarLayout();
        CoordinatorLayout.LayoutParams content = (CoordinatorLayout.LayoutParams) activity.findViewById(R.id.content).getLayoutParams();
        // While a featured header is shown, the app bar is transparent and uses the home feed
        // behaviour, and the content has no scrolling behaviour.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) appBar.getBackground()).getColor());
        assertTrue(((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior() instanceof HomeFeedAppBarBehaviour);
        assertNull(content.getBehavior());

        // Scrolling the feed down hides the app bar, scrolling up shows it again.
        RecyclerView recyclerView = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        recyclerView.scrollToPosition(0);
        StartApp.idle();
        // Starting a nested scroll first makes the following scrollBy calls reach the coordinator
        // behaviours; 300 ms of looper time lets the bar's animation finish.
        recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        recyclerView.scrollBy(0, 100);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(-appBar.getHeight(), appBar.getTranslationY(), 0f);
        recyclerView.scrollBy(0, -100);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, appBar.getTranslationY(), 0f);

        // In landscape the four-item grid finds only three images: the feed has no header.
        fragment.presenter.orientationObserver().onNext(HomeFeedPresenter.Orientation.LANDSCAPE);
        StartApp.idle();
        assertTrue(StartApp.showFeed(activity).get(0).startsWith("FeedWikiArticle"));
        // Without a header, the app bar takes back the action bar colour and the default
        // behaviour, and the content gets the scrolling-view behaviour again.
        assertEquals(ContextCompat.getColor(activity, R.color.actionbar_background), ((ColorDrawable) appBar.getBackground()).getColor());
        assertTrue(((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior().getClass() == AppBarLayout.Behavior.class);
        assertTrue(content.getBehavior() instanceof AppBarLayout.ScrollingViewBehavior);
    }

    @Test
    public void theStartCommandShowsTheFeedAndPrintsIt() throws IOException {
        // Standard output is captured as UTF-8 and restored in the finally block, even if start
        // throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            new StartApp().start();
        } finally {
            System.setOut(out);
        }
        // The first printed line is the wiki's name and the lines after it are feed rows, so the
        // first row and the last row are checked.
        String[] lines = printed.toString("UTF-8").split("\n");
        assertEquals("Galaxy Wiki", lines[0]);
        assertTrue(lines[1], lines[1].startsWith("FeedFeaturedBigGrid: Featured story | The saga returns | Recent discussion"));
        assertTrue(lines[lines.length - 1], lines[lines.length - 1].startsWith("FeedWikiArticle: Related article | Orion Belt"));
    }
}
