/*
 * Builds the home feed objects against the server rule and checks what HomeFeedPresenter emits for
 * loads, layout changes, errors and clicks, and how CachedFeedRepository caches and shares
 * requests. Tests observe the presenter through record, which appends "name:description" strings
 * to log. waitFor drives the main looper until log or prefetched has grown to a given size. Feed
 * requests are counted relative to those the application made by itself at start, so each test
 * sees only the requests it caused. A few tests call FeedFactory, FeedItemConverter and
 * HomeModuleDataProvider directly, without the presenter.
 */
package com.cydanix.library.ui.homefeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.fandom.FeedFandomItem;
import com.cydanix.api.model.homefeed.BaseFeedHeaderItem;
import com.cydanix.api.model.homefeed.FeedCarousel;
import com.cydanix.api.model.homefeed.FeedDiscussionThread;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedVideo;
import com.cydanix.api.model.homefeed.FeedWebArticle;
import com.cydanix.api.provider.FandomRequestProvider;
import com.cydanix.api.provider.HomeFandomFeedRequestProvider;
import com.cydanix.api.provider.HomeFeedRequestsProvider;
import com.cydanix.api.response.feed.MergedFeedResponse;
import com.cydanix.commons.scheduler.AndroidSchedulerProvider;
import com.cydanix.commons.utils.FileUtils;
import com.cydanix.commons.utils.NetworkStateProviderImpl;
import com.cydanix.library.ui.homefeed.adapter.FeedModuleItem;
import com.cydanix.singlewikia.ab.HomeFeedVariablesProvider;
import com.cydanix.singlewikia.feed.MergedFeedItemsProvider;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ModulesHelper;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;
import com.cydanix.singlewikia.ui.homefeed.DefaultModuleDataProvider;
import com.cydanix.singlewikia.ui.homefeed.DefaultVideoDataProvider;
import com.cydanix.singlewikia.ui.homefeed.FeedImagePrefetcher;
import com.cydanix.singlewikia.ui.homefeed.HomeModuleDataProvider;
import com.cydanix.testing.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

/**
 * The home feed pipeline as the app joins it: the merged requests, CachedFeedRepository, FeedFactory,
 * the injectors, FeedItemConverter and HomeFeedPresenter, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFeedPipelineTest {

    /**
     * Opens an image field; each fixture item closes it with its own id, so image URLs end in the
     * item id.
     */
    private static final String IMG = "'image': 'http://vignette.cydanix.com/i/";
    /**
     * Editor metadata reused for every wiki article in the fixture.
     */
    private static final String META = "'contentMetadata': {'lastEditorUsername': 'Vega'}";

    /**
     * The feed response holds six items for site "147" in a fixed order, and the fandom response
     * holds one English and one German item. The tests expect only the English one to appear,
     * since seven items in total are asserted below.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule()
            .with("feeds.json", json("{'147': ["
                    + "{'content': {'contentType': 'Wiki Article', 'id': 'w2', 'url': 'http://galaxy.cydanix.com/wiki/Andromeda', " + IMG + "w2', " + META + "}},"
                    + "{'content': {'contentType': 'Discussion Thread', 'id': 'd1', 'title': 'Best pilot?', 'url': 'http://galaxy.cydanix.com/d/p/4001', " + IMG + "d1',"
                    + "  'contentMetadata': {'authorName': 'Comet'}}},"
                    + "{'content': {'contentType': 'Wiki Video', 'id': 'v1', 'url': 'http://galaxy.cydanix.com/wiki/File:Trailer', " + IMG + "v1',"
                    + "  'contentMetadata': {'uploader': 'Orbit', 'videoProvider': 'youtube', 'videoId': 'yt1'}}},"
                    + "{'content': {'contentType': 'Fandom Article', 'id': 'f1', 'url': 'http://www.cydanix.com/a/f1', " + IMG + "f1', 'contentMetadata': {}},"
                    + "  'relatedContent': {'wikiArticles': [{'content': {'contentType': 'Wiki Article', 'id': 'w3', 'title': 'Captain', " + META + "}}]}},"
                    + "{'content': {'contentType': 'Wiki Image', 'id': 'i1', " + IMG + "i1', 'contentMetadata': {},"
                    + "  'relatedArticles': [{'title': 'Nova', 'url': 'u1'}, {'title': 'Vega', 'url': 'u2'}]}},"
                    + "{'content': {'contentType': 'Wiki Article', 'id': 'w5', 'url': 'http://galaxy.cydanix.com/wiki/Orion_Belt', " + META + "}}]}"))
            .with("fandom.json", json("{'items': ["
                    + "{'appTag': 'singlewikia', 'lang': 'en', 'position': 2, 'title': 'Con', 'url': 'http://www.cydanix.com/con'},"
                    + "{'appTag': 'singlewikia', 'lang': 'de', 'position': 1, 'title': 'Con de'}]}"));

    /**
     * Set in setUp rather than here, because with lazy loading the application is created on first
     * use, after the server rule has started.
     */
    private Context context;
    /**
     * The number of feed requests the app made on its own before the test; feedRequests subtracts
     * it.
     */
    private int appRequests;
    /**
     * Filled by the prefetcher of every repository that repository() builds.
     */
    private final List<String> prefetched = new ArrayList<>();
    /**
     * Everything record captures, in the order it arrives.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * The presenter and the direct factory test share these instances.
     */
    private final FeedImageRelatedArticlesInjector imageInjector = new FeedImageRelatedArticlesInjector();
    private final FeedFactory feedFactory = new FeedFactory(new FandomArticleRelatedItemsInjector());
    private CachedFeedRepository repository;
    private HomeFeedPresenter presenter;

    @Before
    public void setUp() throws InterruptedException {
        // The app, created here after the server started, prefetches the feed on its own.
        context = RuntimeEnvironment.getApplication();
        // Waits up to 500 × 10 ms for the app's own feed request; appRequests is still 0 here, so
        // feedRequests returns the raw count.
        for (int i = 0; i < 500 && feedRequests() == 0; i++) {
            Thread.sleep(10);
        }
        // From here on, feedRequests counts only requests the test causes.
        appRequests = feedRequests();
        repository = repository("147");
        // The real Android main and io schedulers are used, which is why tests drain the main
        // looper and wait rather than reading results at once.
        presenter = new HomeFeedPresenter("147", new DefaultModuleDataProvider(new ModulesHelper(context), "147"),
                new NetworkStateProviderImpl(context), new DefaultVideoDataProvider(),
                new FeedItemConverter(new HomeFeedVariablesProvider()), new AndroidSchedulerProvider().main(),
                new AndroidSchedulerProvider().io(), repository, feedFactory, imageInjector);
        // Subscribed before any start call, so the first view state is captured.
        record(presenter.viewChildObservable(), "view");
    }

    @Test
    public void loadsTheFeedWithHeaderFandomItemCarouselAndModuleAndRebuildsItPerHeaderType() {
        start(HomeFeedPresenter.DeviceType.PHONE, HomeFeedPresenter.Orientation.PORTRAIT);

        // Loading shows the spinner and then the feed.
        assertEquals(Arrays.asList("view:SPINNER", "view:FEED"), log);
        // In the phone portrait layout, the first three imaged items form a big grid. The fandom
        // article f1 is followed by a carousel of its related wiki article, and the modules and
        // fandom item come before i1. w5, which has no image, is last.
        assertEquals("[BigGrid w2 d1 v1, f1, CarouselWikiArticle Captain, ARTICLE, Con, INVITE_FRIENDS, i1, w5]", describe(items()));

        // Landscape rebuilds from the same response: the small grid takes four items including f1,
        // so f1's related carousel is not shown.
        presenter.orientationObserver().onNext(HomeFeedPresenter.Orientation.LANDSCAPE);
        assertEquals("[SmallGrid w2 d1 v1 f1, i1, ARTICLE, Con, w5]", describe(items()));
        // On a tablet, the header is a carousel of all five imaged items, which leaves w5 and the
        // modules after it.
        presenter.deviceTypeObserver().onNext(HomeFeedPresenter.DeviceType.TABLET);
        assertEquals("[Carousel w2 d1 v1 f1 i1, w5, ARTICLE, Con]", describe(items()));
        // Both rebuilds reuse the loaded response, so there is still only one feed request in
        // total.
        assertEquals(1, feedRequests());
    }

    @Test
    public void offlineShowsConnectionErrorAndAnUnreachableServerALoadingErrorUntilARetry() throws Exception {
        // Keeps the current network info so it can be restored for the retries.
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = manager.getActiveNetworkInfo();
        final ShadowConnectivityManager connectivity = shadowOf(manager);
        // With no active network, the presenter goes straight to a connection error without a
        // spinner, and start waits for that one entry.
        connectivity.setActiveNetworkInfo(null);
        start(HomeFeedPresenter.DeviceType.PHONE, HomeFeedPresenter.Orientation.PORTRAIT);
        assertEquals(Arrays.asList("view:CONNECTION_ERROR"), log);

        connectivity.setActiveNetworkInfo(network);
        // Pointing http.proxyPort at a port that was bound and then closed, so nothing listens
        // there, makes the next request fail; the saved value is restored before the second retry.
        final String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // A retry logs SPINNER and then LOADING_ERROR, which brings the log to three entries.
        presenter.startLoadingObserver().onNext(null);
        waitFor(3);
        System.setProperty("http.proxyPort", port);
        // With the port restored, the second retry logs SPINNER and FEED, for five entries in all.
        presenter.startLoadingObserver().onNext(null);
        waitFor(5);

        assertEquals(Arrays.asList("view:CONNECTION_ERROR", "view:SPINNER", "view:LOADING_ERROR", "view:SPINNER", "view:FEED"), log);
    }

    @Test
    public void aSecondLoadIsServedFromTheCacheButAFailedOneIsNot() {
        // Each read gives 6 feed items plus 1 fandom item; the second read comes from the cache,
        // so only one request is counted.
        assertEquals(7, repository.feedObservable("147").toBlocking().first().getFeedItems().size()
                + repository.feedObservable("147").toBlocking().first().getFandomItems().size());
        assertEquals(1, feedRequests());

        // The fixture has no entry for this site id, so each read emits null. Failures are not
        // cached, so both reads make a request, for 1 + 2 = 3.
        final CachedFeedRepository unknownWiki = repository("999");
        assertNull(unknownWiki.feedObservable("999").toBlocking().first());
        assertNull(unknownWiki.feedObservable("999").toBlocking().first());
        assertEquals(3, feedRequests());
    }

    @Test
    public void aCallerThatJoinedARequestIsAnsweredWhenItIsDroppedOrFails() {
        final PublishSubject<MergedFeedResponse> reply = PublishSubject.create();
        // feedResponse is replaced by a subject the test completes by hand, so a request stays
        // pending while subscribers join and leave.
        final CachedFeedRepository joined = new CachedFeedRepository(new MergedFeedItemsProvider(null, null) {
            @Override
            public Observable<MergedFeedResponse> feedResponse() {
                return reply;
            }
        }, feedFactory, null);
        final TestSubscriber<MergedFeedResponse> dropped = new TestSubscriber<>();
        final TestSubscriber<MergedFeedResponse> joiner = new TestSubscriber<>();
        // Two subscribers for the same site share one pending request, and the first one leaves
        // before the reply arrives.
        joined.feedObservable("147").subscribe(dropped);
        joined.feedObservable("147").subscribe(joiner);
        dropped.unsubscribe();
        final MergedFeedResponse response = new MergedFeedResponse(Collections.<FeedItem>emptyList(),
                Collections.<FeedFandomItem>emptyList(), 200);
        // The joiner still gets the response, even though the subscriber that started the request
        // has gone.
        reply.onNext(response);
        joiner.assertValue(response);

        final TestSubscriber<MergedFeedResponse> failed = new TestSubscriber<>();
        final TestSubscriber<MergedFeedResponse> failedJoiner = new TestSubscriber<>();
        // A new site id starts a new request, which is answered by the same subject.
        joined.feedObservable("148").subscribe(failed);
        joined.feedObservable("148").subscribe(failedJoiner);
        // The error reaches both the starter and the joiner as a single null value rather than as
        // onError.
        reply.onError(new IOException());
        failed.assertValue(null);
        failedJoiner.assertValue(null);
    }

    @Test
    public void clickingAnImageWithRelatedArticlesPutsThemAfterIt() {
        start(HomeFeedPresenter.DeviceType.PHONE, HomeFeedPresenter.Orientation.PORTRAIT);
        // Index 6 of the portrait list is the image i1.
        final FeedItem image = (FeedItem) items().get(6);

        // An item click on an image with related articles inserts a carousel of their titles
        // directly after the image.
        presenter.itemClickObserver().onNext(new FeedItemClickInfo(FeedItemType.WIKI_PHOTO, 6, image, FeedItemClickInfo.Type.ITEM));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[BigGrid w2 d1 v1, f1, CarouselWikiArticle Captain, ARTICLE, Con, INVITE_FRIENDS, i1, CarouselImage Nova Vega, w5]", describe(items()));
    }

    @Test
    public void eachClickRouteEmitsOnItsObservableOnce() {
        start(HomeFeedPresenter.DeviceType.PHONE, HomeFeedPresenter.Orientation.PORTRAIT);
        // Indices follow the portrait list asserted in the first test: index 0 is the big grid of
        // w2, d1 and v1.
        final List<AdapterItem> items = items();
        final List<FeedItem> header = ((BaseFeedHeaderItem) items.get(0)).getItems();
        final FeedItem article = header.get(0);
        final FeedItem thread = header.get(1);
        // A web article that is not in the feed, used for both the web route and the hero web
        // route.
        final FeedItem web = new FeedWebArticle("e1", "http://web.example/e1", null, null, new Date(), null, null, "Twitter");
        // Drops the view states so that only click emissions are compared.
        log.clear();
        // Every route is recorded with an empty name, so entries read ":value" and only their
        // values and order show which routes fired.
        for (Observable<?> observable : Arrays.asList(presenter.shareButtonClickObservable(), presenter.addReplyClickObservable(),
                presenter.createThreadClickObservable(), presenter.openDiscussionThreadObservable(), presenter.openImageObservable(),
                presenter.openWikiArticleObservable(), presenter.openVideoObservable(), presenter.openWebViewObservable(),
                presenter.articleNameClickObservable(), presenter.openArticleScreenObservable(),
                presenter.openInviteFriendsScreenObservable(), presenter.openFandomArticleScreenObservable(),
                presenter.trackHeroWebItemClickObservable(), presenter.trackHeroItemClickObservable(),
                presenter.trackWebItemClickObservable(), presenter.trackItemClickObservable(), presenter.trackAvatarClickObservable(),
                presenter.trackItemShareObservable(), presenter.trackArticleNameClickObservable(),
                presenter.trackModuleClickObservable(), presenter.trackFandomItemClickObservable())) {
            record(observable, "");
        }

        // The expected list pairs each click with what it emits, in order; for example, the fandom
        // article gives its URL and then its id.
        click(FeedItemType.FANDOM_ARTICLE, items.get(1), FeedItemClickInfo.Type.ITEM);
        click(FeedItemType.WEB_ARTICLE, web, FeedItemClickInfo.Type.ITEM);
        click(FeedItemType.DISCUSSION_THREAD, thread, FeedItemClickInfo.Type.ITEM);
        // A thread on another host emits only its id, with no discussion data.
        click(FeedItemType.DISCUSSION_THREAD, new FeedDiscussionThread("d2", "http://other.example/d/p/9", null, null, null, null, null, null, null),
                FeedItemClickInfo.Type.ITEM);
        // Index 7 is w5; the article route emits the page name from its URL with underscores as
        // spaces, so "Orion_Belt" becomes "Orion Belt".
        click(FeedItemType.WIKI_ARTICLE, items.get(7), FeedItemClickInfo.Type.ITEM);
        // The image click emits i1 on two routes.
        click(FeedItemType.WIKI_PHOTO, items.get(6), FeedItemClickInfo.Type.ITEM);
        // v1, whose provider is youtube, gives video data "yt1 youtube"; v2, with a different
        // provider, gives its URL instead.
        click(FeedItemType.WIKI_VIDEO, header.get(2), FeedItemClickInfo.Type.ITEM);
        click(FeedItemType.WIKI_VIDEO, new FeedVideo("v2", "http://galaxy.cydanix.com/wiki/File:V2", null, null, null, null, null, null, "vimeo", "vm2"),
                FeedItemClickInfo.Type.ITEM);
        // A share click gives w2 twice, the thread discussion click gives d1 once, and the article
        // discussion and profile clicks each give w2 once.
        click(FeedItemType.WIKI_ARTICLE, article, FeedItemClickInfo.Type.SHARE);
        click(FeedItemType.DISCUSSION_THREAD, thread, FeedItemClickInfo.Type.DISCUSSION);
        click(FeedItemType.WIKI_ARTICLE, article, FeedItemClickInfo.Type.DISCUSSION);
        click(FeedItemType.WIKI_ARTICLE, article, FeedItemClickInfo.Type.PROFILE);
        // Hero clicks: the wiki article gives the page name "Andromeda" and then w2, and the web
        // article gives its URL and then e1.
        presenter.heroItemClickObserver().onNext(new FeedItemClickInfo(FeedItemType.WIKI_ARTICLE, 0, article, FeedItemClickInfo.Type.ITEM));
        presenter.heroItemClickObserver().onNext(new FeedItemClickInfo(FeedItemType.WEB_ARTICLE, 1, web, FeedItemClickInfo.Type.ITEM));
        // Module clicks at indices 3 and 5 give the module type and then "null" from a second
        // route.
        presenter.moduleItemClickObserver().onNext(new FeedModuleClickInfo((FeedModuleItem) items.get(3), 3));
        presenter.moduleItemClickObserver().onNext(new FeedModuleClickInfo((FeedModuleItem) items.get(5), 5));
        // The fandom item at index 4 gives its title and then its URL.
        presenter.fandomItemClickObserver().onNext(new FeedFandomClickInfo((FeedFandomItem) items.get(4), 4));
        // The article name emits on two routes, so "Nova" appears twice.
        presenter.articleNameClickObserver().onNext("Nova");

        assertEquals(Arrays.asList(
                ":http://www.cydanix.com/a/f1", ":f1",
                ":http://web.example/e1", ":e1",
                ":galaxy.cydanix.com 147 4001 Best pilot?", ":d1",
                ":d2",
                ":Orion Belt", ":w5",
                ":i1", ":i1",
                ":yt1 youtube", ":v1",
                ":http://galaxy.cydanix.com/wiki/File:V2", ":v2",
                ":w2", ":w2",
                ":d1",
                ":w2",
                ":w2",
                ":Andromeda", ":w2",
                ":http://web.example/e1", ":e1",
                ":ARTICLE", ":null",
                ":INVITE_FRIENDS", ":null",
                ":Con", ":http://www.cydanix.com/con",
                ":Nova", ":Nova"), log);
    }

    @Test
    public void preFetchPrefetchesTheHeaderImages() {
        // preFetch passes the three big grid image URLs to the prefetcher in order, and waitFor(3)
        // counts prefetched entries.
        repository.preFetch("147");
        waitFor(3);

        assertEquals(Arrays.asList("http://vignette.cydanix.com/i/w2", "http://vignette.cydanix.com/i/d1",
                "http://vignette.cydanix.com/i/v1"), prefetched);
    }

    @Test
    public void fandomItemsAtTheEdgesAndModulesOutsideTheList() {
        // plain has no image, while pictured has one, so only pictured can go into a header.
        final FeedItem plain = new FeedWebArticle("p", "u", null, null, null, null, null, null);
        final FeedItem pictured = new FeedWebArticle("q", "u", null, "img", null, null, null, null);
        // Fandom items at positions 0, 1 and 9.
        final List<FeedFandomItem> fandom = Arrays.asList(fandom(0, "zero"), fandom(1, "one"), fandom(9, "nine"));

        // With one imageless item there is no header: "one" comes first, and "zero" and "nine" go
        // to the end.
        assertEquals("[one, p, zero, nine]", describe(feedFactory.create(new MergedFeedResponse(
                Collections.singletonList(plain), fandom, 200), HomeFeedPresenter.HeaderItemType.BIG_GRID)));
        // Three imaged items make a big grid header; "one" follows the header, and "zero" and
        // "nine" still go last.
        assertEquals("[BigGrid q q q, one, zero, nine]", describe(feedFactory.create(new MergedFeedResponse(
                Arrays.asList(pictured, pictured, pictured), fandom, 200), HomeFeedPresenter.HeaderItemType.BIG_GRID)));
        // The converter on its own keeps both items unchanged, with no header or fandom items
        // added.
        assertEquals("[p, p]", describe(new FeedItemConverter(new HomeFeedVariablesProvider()).convert(
                Arrays.asList(plain, plain))));
    }

    @Test
    public void homeModuleDataProviderFindsTheWikisSocialFeedOnlyWhenConfigured() throws Exception {
        // No configuration file has been saved yet, so there is no social feed.
        final HomeModuleDataProvider provider = new HomeModuleDataProvider(new ConfigHelper(context));
        assertFalse(provider.hasSocialFeed());

        // After a config with a social feed for wiki 147 is saved, the same provider, created
        // before the file existed, finds it.
        FileUtils.saveInternalFile(context, ConfigHelper.CONFIGURATION_FILE,
                json("{'wiki': {'id': 147}, 'modules': {'homeSocial': {'feeds': {'147': {'contentId': 's147'}}}}}"));
        assertEquals("s147", provider.getSocialFeedId());
        assertTrue(provider.hasSocialFeed());
    }

    /**
     * Requests go to the server rule for the given site id, and the prefetcher only records URLs
     * into prefetched.
     */
    private CachedFeedRepository repository(String siteId) {
        return new CachedFeedRepository(new MergedFeedItemsProvider(new HomeFeedRequestsProvider(siteId),
                new HomeFandomFeedRequestProvider(new FandomRequestProvider(), "singlewikia", "en")), feedFactory,
                new FeedImagePrefetcher() {
                    @Override
                    public void prefetch(String url) {
                        prefetched.add(url);
                    }
                });
    }

    /**
     * Sends the device type and then the orientation. If the connection error is already logged,
     * one entry is enough; otherwise the method waits for SPINNER and FEED.
     */
    private void start(HomeFeedPresenter.DeviceType deviceType, HomeFeedPresenter.Orientation orientation) {
        presenter.deviceTypeObserver().onNext(deviceType);
        presenter.orientationObserver().onNext(orientation);
        waitFor(log.contains("view:CONNECTION_ERROR") ? 1 : 2);
    }

    /**
     * Every click made here uses position 1.
     */
    private void click(FeedItemType type, Object item, FeedItemClickInfo.Type clickType) {
        presenter.itemClickObserver().onNext(new FeedItemClickInfo(type, 1, (FeedItem) item, clickType));
    }

    /**
     * Drains the main looper so the presenter's latest items are delivered, then takes the first
     * value the observable gives a new subscriber.
     */
    private List<AdapterItem> items() {
        shadowOf(Looper.getMainLooper()).idle();
        return presenter.feedAdapterItemsObservable().toBlocking().first();
    }

    /**
     * Counts recorded requests whose path contains "/content-feed/", minus the ones the app made
     * before the test.
     */
    private int feedRequests() {
        int count = 0;
        for (String request : server.getRequests()) {
            count += request.contains("/content-feed/") ? 1 : 0;
        }
        return count - appRequests;
    }

    /**
     * Runs the main looper until the log or the prefetched URLs hold this many entries.
     */
    private void waitFor(int count) {
        // Stops after 500 rounds of 20 ms, about 10 s, or as soon as either list reaches count, so
        // a caller must choose count for the list it expects to grow; the last idle delivers
        // anything posted during the final sleep.
        for (int i = 0; i < 500 && log.size() < count && prefetched.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each value becomes "name:description"; tests use "view" for view states and "" for click
     * routes.
     */
    private void record(Observable<?> observable, final String name) {
        observable.subscribe(new Action1<Object>() {
            @Override
            public void call(Object value) {
                log.add(name + ":" + describe(value));
            }
        });
    }

    /**
     * Turns values into short strings. Lists are described element by element, headers become
     * their class name minus "FeedFeatured" plus item ids, and carousels become their class name
     * minus "Feed" plus titles. null falls through to String.valueOf and becomes "null", as seen
     * in the module clicks.
     */
    private static String describe(Object value) {
        if (value instanceof List) {
            final List<String> parts = new ArrayList<>();
            for (Object item : (List<?>) value) {
                parts.add(describe(item));
            }
            return parts.toString();
        }
        if (value instanceof BaseFeedHeaderItem) {
            final StringBuilder sb = new StringBuilder(value.getClass().getSimpleName().replace("FeedFeatured", ""));
            for (FeedItem item : ((BaseFeedHeaderItem) value).getItems()) {
                sb.append(' ').append(item.getId());
            }
            return sb.toString();
        }
        if (value instanceof FeedCarousel) {
            final StringBuilder sb = new StringBuilder(value.getClass().getSimpleName().replace("Feed", ""));
            for (FeedItem item : ((FeedCarousel) value).getFeedItems()) {
                sb.append(' ').append(item.getTitle());
            }
            return sb.toString();
        }
        // Checked before FeedItem, so a click is described by its item's id.
        if (value instanceof FeedItemClickInfo) {
            return describe(((FeedItemClickInfo) value).getFeedItem());
        }
        if (value instanceof FeedItem) {
            return ((FeedItem) value).getId();
        }
        if (value instanceof FeedFandomItem) {
            return ((FeedFandomItem) value).getTitle();
        }
        if (value instanceof FeedModuleItem) {
            return ((FeedModuleItem) value).getType().name();
        }
        if (value instanceof FeedModuleClickInfo) {
            return ((FeedModuleClickInfo) value).getFeedItem().getType().name();
        }
        if (value instanceof FeedFandomClickInfo) {
            return ((FeedFandomClickInfo) value).getFeedItem().getTitle();
        }
        // A discussion becomes its host, site id, post id and title; for example, thread d1 gives
        // site 147 and post 4001, followed by "Best pilot?".
        if (value instanceof HomeFeedPresenter.OpenDiscussionsData) {
            final HomeFeedPresenter.OpenDiscussionsData data = (HomeFeedPresenter.OpenDiscussionsData) value;
            return data.getDomain() + " " + data.getSiteId() + " " + data.getPostId() + " " + data.getThreadTitle();
        }
        if (value instanceof HomeFeedPresenter.VideoData) {
            return ((HomeFeedPresenter.VideoData) value).getVideoId() + " " + ((HomeFeedPresenter.VideoData) value).getProvider();
        }
        return String.valueOf(value);
    }

    /**
     * A fandom item with only its position and title set.
     */
    private static FeedFandomItem fandom(int position, String title) {
        return new FeedFandomItem(position, title, null, null, null, null, null, null);
    }

    /**
     * Lets fixtures use single quotes inside Java strings; any apostrophe in the text would also
     * turn into a double quote.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }
}
