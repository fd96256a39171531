package com.cydanix.singlewikia.ui.homefeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanix.library.ui.homefeed.HomeFeedPresenter;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.testing.StandInServerRule;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import rx.functions.Func0;

/**
 * The home feed screen run from the launcher against the stand-in server, with the data of
 * stubs/data and three articles with images in front of the wiki's feed, which fill the header.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFeedScreenTest {

    private static final String WIKI = "http://galaxy.cydanix.com";

    /**
     * The three hero articles carry images and are put ahead of the stub feed, so they fill the
     * featured header.
     */
    @Rule
    public final StandInServerRule server = stubData(new StandInServerRule(), hero(1) + hero(2) + hero(3));

    private ActivityController<HomeWikiActivity> controller;

    private RecyclerView recyclerView;

    /**
     * The rule with every file of stubs/data, the given items put first in the wiki's feed.
     */
    static StandInServerRule stubData(StandInServerRule rule, String firstItems) {
        // The replacement only changes files containing the "147" feed key and puts the given
        // items right after its opening bracket; every other file is registered unchanged.
        try {
            for (File file : new File("stubs/data").listFiles()) {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                rule.with(file.getName(), json.replace("\"147\": [", "\"147\": [" + firstItems));
            }
        } catch (IOException e) {
            // The rule is built in a field initializer, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return rule;
    }

    /**
     * Builds one feed item as JSON with a trailing comma, so several can be joined and placed
     * before the existing items; for example, hero(2) has id "h2", title "Hero 2" and an image URL
     * ending in h2.jpg.
     */
    static String hero(int i) {
        return "{\"content\": {\"id\": \"h" + i + "\", \"contentType\": \"Wiki Article\", \"title\": \"Hero " + i
                + "\", \"url\": \"" + WIKI + "/wiki/Hero_" + i + "\", \"image\": \"http://vignette.cydanix.com/h" + i
                + ".jpg\", \"modificationDate\": 1699000000, \"contentMetadata\": {}}},";
    }

    private List<String> launch() {
        // The default time zone is set to UTC so the dates shown in rows and in intent extras
        // match the expected strings.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        controller = Robolectric.buildActivity(HomeWikiActivity.class).setup();
        // The recycler view is looked up only after the feed is showing, because the fragment's
        // view is needed to find it.
        List<String> rows = StartApp.showFeed(controller.get());
        recyclerView = (RecyclerView) fragment().getView().findViewById(R.id.recycler_view);
        return rows;
    }

    private HomeFeedFragment fragment() {
        return (HomeFeedFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private View row(int position) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        StartApp.idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the view and returns the intent of the screen it opened.
     */
    private Intent tap(View view) {
        view.performClick();
        StartApp.idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static String describe(Intent intent) {
        // Share actions come wrapped in a chooser, so the inner intent is described instead.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        // An intent with a component is named by its simple class name, with everything up to the
        // last dot stripped; otherwise its action is used.
        StringBuilder out = new StringBuilder(intent.getComponent() != null
                ? intent.getComponent().getShortClassName().replaceAll(".*\\.", "") : intent.getAction());
        // Sorting the keys makes the output order stable, and only plain values are printed, with
        // the android.intent.extra. prefix removed, so the share text prints as TEXT=.
        for (String key : new TreeSet<>(intent.getExtras().keySet())) {
            Object value = intent.getExtras().get(key);
            if (value instanceof String || value instanceof Boolean || value instanceof Enum || value instanceof Date) {
                out.append(' ').append(key.replace("android.intent.extra.", "")).append('=').append(value);
            }
        }
        // Any data URI, such as a video link, is appended last.
        return intent.getData() != null ? out.append(' ').append(intent.getData()).toString() : out.toString();
    }

    @Test
    public void theFeedShowsEachKindOfRow() {
        assertEquals(Arrays.asList(
                "FeedFeaturedBigGrid: Related article | Hero 1 | Related article | Hero 2 | Related article | Hero 3",
                "FeedFandomArticle: Featured story | The saga returns | A new season of the Galaxy saga is on its way. | Orbit | Published Nov 14, 2023",
                "FeedCarouselWikiArticle: Related articles | Captain Nova | Starhopper",
                "FeedModuleItem: Explore the most popular articles of this wiki | See articles",
                "FeedFandomItem: Community events | Galaxy Con 2026 | Meet the cast of the saga. | Read more",
                "FeedModuleItem: Like this wiki? Tell your friends about it | Invite friends",
                "FeedDiscussionThread: Recent discussion | Who is the best pilot? | Nova or Vega? | Comet | Posted Nov 12, 2023 in General",
                "FeedWikiArticle: Related article | Andromeda | Andromeda is the nearest large galaxy. | Orbit | Edited Nov 11, 2023",
                "FeedImage: Popular photo | in Starhopper",
                "FeedVideo: 3:25 | Trending video | Season trailer | The trailer of the new season. | Orbit | Uploaded Nov 9, 2023",
                "FeedWikiArticle: Related article | Orion Belt | Three stars in a row. | Vega | Edited Nov 7, 2023"), launch());
        // The module rows show the wiki's promo image, fetched once.
        StartApp.waitUntil(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                // Requests are recorded as host and path, so this waits until the promo image has
                // been requested from the image host.
                return server.getRequests().contains("vignette.cydanix.com /galaxy/images/promo.png");
            }
        });
    }

    @Test
    public void eachTapOpensItsScreenAndIsTracked() {
        launch();
        // Row 7 is the Andromeda article, whose start-discussion button opens the reply screen in
        // thread-creation mode.
        Intent createThread = tap(row(7).findViewById(R.id.content_start_discussion));
        // Returning RESULT_FIRST_USER from the reply screen makes the feed open the discussions
        // list sorted by creation date, which is the second intent collected below.
        shadowOf(controller.get()).receiveResult(createThread, Activity.RESULT_FIRST_USER, null);
        // The video in row 9 is tapped before the photo in row 8, because tapping the photo
        // inserts a related-articles row at index 9 and would move the video down.
        List<Intent> opened = new ArrayList<>(Arrays.asList(createThread, shadowOf(controller.get()).getNextStartedActivity(),
                tap(row(0).findViewById(R.id.first_item)),
                tap(row(1)),
                tap(((RecyclerView) row(2).findViewById(R.id.recycler_view)).getChildAt(1)),
                tap(row(3)),
                tap(row(4)),
                tap(row(5).findViewById(R.id.module_button)),
                tap(row(6)),
                tap(row(6).findViewById(R.id.content_share)),
                tap(row(6).findViewById(R.id.content_start_discussion)),
                tap(row(7)),
                tap(row(7).findViewById(R.id.content_share)),
                tap(row(9)),
                tap(row(9).findViewById(R.id.content_share)),
                tap(row(8))));
        // Row 8's caption is the photo row's creator text, and clicking its first link opens the
        // related article and logs an articleViewed event with source=image.
        TextView caption = (TextView) row(8).findViewById(R.id.content_creator);
        ((Spanned) caption.getText()).getSpans(0, caption.length(), ClickableSpan.class)[0].onClick(caption);
        opened.add(shadowOf(controller.get()).getNextStartedActivity());
        // A touch down on the avatar only logs feedUserTapped; it starts no screen, so nothing is
        // added to the opened list.
        row(7).findViewById(R.id.content_creator_avatar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        List<String> screens = new ArrayList<>();
        for (Intent intent : opened) {
            screens.add(describe(intent));
        }
        String webView = "WebViewActivity javaScriptEnabled=true url=";
        assertEquals(Arrays.asList(
                "DiscussionsReplyActivity domain=galaxy.cydanix.com mode=createThread siteId=147 source=homefeed trackingType=wiki article",
                webView + WIKI + "/d/f?sort=creation_date",
                webView + WIKI + "/wiki/Hero_1",
                webView + "http://www.cydanix.com/articles/the-saga-returns",
                webView + WIKI + "/wiki/Starhopper",
                "HomeWikiActivity articlesDomain=galaxy.cydanix.com",
                webView + "http://www.cydanix.com/articles/galaxy-con-2026",
                "InviteFriendsActivity sourceContext=FEED",
                webView + WIKI + "/d/p/4001",
                "android.intent.action.SEND TEXT=Join this discussion: " + WIKI + "/d/p/4001",
                "DiscussionsReplyActivity domain=galaxy.cydanix.com mode=addReply showKeyboard=false siteId=147 source=homefeed threadId=4001 trackingType=post",
                webView + WIKI + "/wiki/Andromeda",
                "android.intent.action.SEND TEXT=Andromeda: " + WIKI + "/wiki/Andromeda",
                "android.intent.action.VIEW userOptIn=false https://www.youtube.com/watch?v=gx147trailer",
                "android.intent.action.SEND TEXT=Watch this video: " + WIKI + "/wiki/File:Trailer",
                "LightboxActivity article=Starhopper author=Comet date=Fri Nov 10 07:06:40 UTC 2023 mode=METADATA"
                        + " shareText=Look at this photo: http://vignette.cydanix.com/galaxy/images/Bridge.jpg siteDomain=galaxy.cydanix.com",
                webView + WIKI + "/wiki/Starhopper"), screens);
        List<String> events = new ArrayList<>();
        // Each tracker message is kept whole, because the tests compare every event's name and its
        // fields.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TrackerUtil")) {
            events.add(item.msg);
        }
        // Tracking positions are row indexes, so the photo's event reports position 8 even though
        // it comes after the video's events.
        assertEquals(Arrays.asList(
                "feedHeroItemTapped type=wiki article position=0 url=" + WIKI + "/wiki/Hero_1",
                "feedItemTapped type=fandom article position=1",
                "feedItemTapped type=wiki article position=2",
                "feedItemTapped type=articles module position=3",
                "feedItemTapped type=special web position=4",
                "feedItemTapped type=invite friends module position=5",
                "feedItemTapped type=discussion thread position=6",
                "feedItemShared type=discussion thread position=6",
                "feedItemTapped type=wiki article position=7",
                "feedItemShared type=wiki article position=7",
                "feedItemTapped type=wiki video position=9",
                "feedItemShared type=wiki video position=9",
                "feedItemTapped type=wiki photo position=8",
                "articleViewed domain=galaxy.cydanix.com title=Starhopper context=home source=image",
                "feedUserTapped type=wiki article position=7"), events);

        // The articles screen lists the wiki's top articles.
        HomeWikiActivity articles = Robolectric.buildActivity(HomeWikiActivity.class, opened.get(5)).setup().get();
        // The articles list is the first child of the content container.
        final RecyclerView list = (RecyclerView) ((ViewGroup) articles.findViewById(R.id.content)).getChildAt(0);
        StartApp.waitUntil(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        StartApp.idle();
        // The articles screen lists eight entries, with the wiki's own name in the first row.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Galaxy Wiki", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void tappingAPhotoAddsItsRelatedArticlesAfterIt() {
        List<String> rows = launch();
        tap(row(8));
        // The photo's related article appears as a new row right after the photo, and every other
        // row stays as it was.
        rows.add(9, "FeedPhotoWikiArticle: Related article | Starhopper");
        assertEquals(rows, StartApp.showFeed(controller.get()));
    }

    @Test
    public void rotatingKeepsThePresenterAndTheFeedAndFinishingDropsThem() {
        launch();
        HomeFeedPresenter presenter = fragment().presenter;
        // The landscape qualifier and the recreate run a configuration change in which the
        // fragment must keep the same presenter.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        List<String> rows = StartApp.showFeed(controller.get());
        assertSame(presenter, fragment().presenter);
        // In landscape the small grid takes the three heroes and also the featured story, which
        // the portrait layout shows as its own row.
        assertEquals("FeedFeaturedSmallGrid: Related article | Hero 1 | Related article | Hero 2 | Related article | Hero 3"
                + " | Featured story | The saga returns", rows.get(0));
        // The wiki feed must have been requested only once over both launch and rotation, so the
        // rows after recreating come from the kept presenter.
        assertEquals(1, Collections.frequency(server.getRequests(), "services.cydanix.com /content-entity/content-feed/from-wiki-id/147"));
        // Finishing before destroy marks the teardown as final, so the fragment's saved component
        // state is dropped rather than kept for a recreate.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertFalse(SingleWikiaApplication.get(RuntimeEnvironment.getApplication()).getComponentStateManager().has(HomeFeedFragment.class));
        // With tablet portrait qualifiers the next launch builds a new presenter, and its carousel
        // header holds only the first two heroes.
        RuntimeEnvironment.setQualifiers("sw600dp-w600dp-h960dp-port");
        rows = launch();
        assertNotSame(presenter, fragment().presenter);
        assertEquals("FeedFeaturedCarousel: Related article | Hero 1 | Related article | Hero 2", rows.get(0));
    }
}
