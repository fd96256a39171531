package com.cydanix.singlewikia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cydanix.commons.ui.webview.WebViewActivity;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.library.ui.invitefriends.InviteFriendsActivity;
import com.cydanix.testing.StandInServerRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkLoadActivityTest {

    private static final String WIKI = "http://galaxy.cydanix.com";

    /**
     * Each entry pairs a title with a namespace number; the tests expect 0 and 500 to log
     * articleViewed, 14 to log categoryViewed, and 10 to log unknownDeepLinkOpened.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule().with("articles.json", "{"
            + "\"galaxy.cydanix.com\": [{\"title\": \"Andromeda\", \"ns\": 0}, {\"title\": \"Category:Places\", \"ns\": 14},"
            + " {\"title\": \"User blog:Nova/Log\", \"ns\": 500}, {\"title\": \"Template:Box\", \"ns\": 10}],"
            + "\"other.cydanix.com\": [{\"title\": \"Category:Ships\", \"ns\": 14}]}");

    private ActivityController<DeepLinkLoadActivity> controller;

    /**
     * One flag sets both the internal and ignore-main-page extras, so a link is either fully
     * external or treated as internal with the main page skipped.
     */
    private Intent open(String url, boolean internalIgnoreMainPage) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .putExtra("internalIntent", internalIgnoreMainPage)
                .putExtra("ignoreMainPage", internalIgnoreMainPage);
        // Clearing the log first means tracked() sees only the events of this launch, which lets a
        // test call open() several times in a row.
        ShadowLog.clear();
        controller = Robolectric.buildActivity(DeepLinkLoadActivity.class, link).setup();
        // The lookup finishes asynchronously, so this polls for up to 500 rounds of 10 ms (about 5
        // seconds), idling the main looper each time so posted callbacks run and the activity can
        // finish.
        for (int i = 0; i < 500 && !controller.get().isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every link, whatever screen it targets, must start exactly one next activity in a new
        // task with animation turned off, and finish the link activity.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(controller.get().isFinishing());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(started.getBooleanExtra("noAnimation", false));
        return started;
    }

    private static List<String> tracked() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TrackerUtil.TAG)) {
            // The tracker log message starts with the event name, so only the text before the
            // first space is kept.
            events.add(item.msg.split(" ")[0]);
        }
        return events;
    }

    private static String webViewUrl(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(WebViewActivity.KEY_URL);
    }

    @Test
    public void mainPageOpensTheHomeScreenUnlessIgnored() throws Exception {
        assertEquals(HomeWikiActivity.class.getName(), open(WIKI + "/", false).getComponent().getClassName());
        assertEquals(HomeWikiActivity.class.getName(), open(WIKI + "/wiki/Galaxy_Wiki", false).getComponent().getClassName());
        // With the ignore flag the main page is not sent to the home screen but opens in the web
        // view at its own URL.
        assertEquals(WIKI + "/", webViewUrl(open(WIKI + "/", true)));
        // None of the main-page launches logs a tracker event.
        assertTrue(tracked().isEmpty());
    }

    @Test
    public void wikiPagesAreTrackedByTheirNamespace() throws Exception {
        assertEquals(WIKI + "/wiki/Andromeda", webViewUrl(open(WIKI + "/wiki/Andromeda", false)));
        assertEquals("[articleViewed]", tracked().toString());
        open(WIKI + "/wiki/Category:Places", false);
        assertEquals("[categoryViewed]", tracked().toString());
        open(WIKI + "/wiki/User_blog:Nova/Log", false);
        assertEquals("[articleViewed]", tracked().toString());
        open(WIKI + "/wiki/Template:Box", false);
        // A namespace the activity does not map to a known event still opens, but it logs
        // unknownDeepLinkOpened instead of a view event.
        assertEquals("[unknownDeepLinkOpened]", tracked().toString());

        // This title's namespace comes from the other domain's entry in articles.json, so the
        // lookup is keyed by the link's host.
        String otherWiki = "http://other.cydanix.com/wiki/Category:Ships";
        assertEquals(otherWiki, webViewUrl(open(otherWiki, false)));
        assertEquals("[categoryViewed]", tracked().toString());
    }

    @Test
    public void otherLinksOpenTheWebViewUntrackedAndActionLinksTheirScreen() throws Exception {
        // A discussion path is not a wiki page, so it opens in the web view and logs nothing,
        // while an action path opens the screen that the action names.
        assertEquals(WIKI + "/d/p/4001", webViewUrl(open(WIKI + "/d/p/4001", false)));
        assertTrue(tracked().isEmpty());

        Intent invite = open(WIKI + "/action/invite-friends", false);
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
    }
}
