/*
 * Turns device type, orientation and retry signals into feed loads and a list of adapter items,
 * and routes each feed click to its open and track streams. Inputs arrive through the Observer
 * getters and outputs leave through the Observable getters, all backed by subjects the constructor
 * wires once. Behavior subjects replay their latest value, so a view that subscribes late still
 * gets the current list and view state; publish subjects reach only those already subscribed.
 * Nothing loads until the view has sent both a device type and an orientation.
 */
package com.cydanix.library.ui.homefeed;

import android.net.Uri;

import com.cydanix.api.RxUtil;
import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.homefeed.BaseFeedItem;
import com.cydanix.api.model.homefeed.FeedDiscussionThread;
import com.cydanix.api.model.homefeed.FeedImage;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedVideo;
import com.cydanix.api.response.feed.MergedFeedResponse;
import com.cydanix.api.rx.RxFunctions;
import com.cydanix.api.util.NetworkStateProvider;
import com.cydanix.api.util.UrlUtil;
import com.cydanix.library.ui.homefeed.adapter.FeedModuleItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Drives the home feed: loads the feed once the device type and orientation are known and on
 * every retry, builds its list for the header type they give, and turns the feed's clicks into
 * the screens to open and the events to track. It lives as long as its component, so the list and
 * the view state are kept for the next view.
 */
public class HomeFeedPresenter {

    /**
     * Prefix a URL's path must start with for getArticleName to return a title.
     */
    private static final String WIKI_PATH = "/wiki/";

    /**
     * Which child the view shows: loadFeed emits SPINNER, CONNECTION_ERROR or LOADING_ERROR, and a
     * delivered response emits FEED.
     */
    public enum HomeFeedView {
        FEED, SPINNER, CONNECTION_ERROR, LOADING_ERROR
    }

    /**
     * Sent in through deviceTypeObserver; together with the orientation it picks the header type.
     */
    public enum DeviceType {
        PHONE, TABLET
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    /**
     * The featured header and how many items it shows; a grid holds at most four.
     */
    public enum HeaderItemType {
        /**
         * The presenter passes the type itself, not its count, to the feed factory; the count is
         * read through getItemCount.
         */
        CAROUSEL(5), GRID(4), BIG_GRID(3);

        private final int itemCount;

        HeaderItemType(int itemCount) {
            this.itemCount = itemCount;
        }

        public int getItemCount() {
            return itemCount;
        }
    }

    /**
     * What the view needs to open a discussion thread; openItem fills postId with the thread id
     * parsed from the item's URL.
     */
    public static class OpenDiscussionsData {

        private final String domain;
        private final String siteId;
        private final String postId;
        private final String threadTitle;

        public OpenDiscussionsData(String domain, String siteId, String postId, String threadTitle) {
            this.domain = domain;
            this.siteId = siteId;
            this.postId = postId;
            this.threadTitle = threadTitle;
        }

        public String getDomain() {
            return domain;
        }

        public String getSiteId() {
            return siteId;
        }

        public String getPostId() {
            return postId;
        }

        public String getThreadTitle() {
            return threadTitle;
        }
    }

    /**
     * A video the app plays itself; openItem makes one only when the video data provider supports
     * the provider.
     */
    public static class VideoData {

        private final String videoId;
        private final String provider;

        public VideoData(String videoId, String provider) {
            this.videoId = videoId;
            this.provider = provider;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getProvider() {
            return provider;
        }
    }

    /**
     * Passed unchanged to the feed repository on every load.
     */
    private final String contentId;
    /**
     * Maps a discussion thread URL's host to its discussions site id; a null answer means the
     * click opens nothing.
     */
    private final ModuleDataProvider moduleDataProvider;
    private final NetworkStateProvider networkStateProvider;
    /**
     * Decides whether a video opens in the player or falls back to the web view.
     */
    private final VideoDataProvider videoDataProvider;
    /**
     * Turns built feed items into adapter items, which reach the view on the main scheduler.
     */
    private final FeedItemConverter feedItemConverter;
    private final Scheduler mainScheduler;
    /**
     * The scheduler the feed repository's request is subscribed on.
     */
    private final Scheduler ioScheduler;
    private final FeedRepository feedRepository;
    /**
     * Builds the feed's item list from a response and the header type.
     */
    private final FeedFactory feedFactory;
    /**
     * Wraps the item stream, and is told of each wiki photo click through its click observer.
     */
    private final FeedImageRelatedArticlesInjector feedImageInjector;

    /**
     * Behavior subjects keep the latest device type and orientation, so combineLatest can pair a
     * new value of one with the last value of the other.
     */
    private final BehaviorSubject<DeviceType> deviceTypeSubject = BehaviorSubject.create();
    private final BehaviorSubject<Orientation> orientationSubject = BehaviorSubject.create();
    /**
     * Each signal starts a new load; there is no replay, so only signals sent after construction
     * count.
     */
    private final PublishSubject<Void> startLoadingSubject = PublishSubject.create();
    /**
     * The latest view state, replayed to each new subscriber.
     */
    private final BehaviorSubject<HomeFeedView> viewChildSubject = BehaviorSubject.create();
    /**
     * The latest loaded response; it only ever receives non-null responses.
     */
    private final BehaviorSubject<MergedFeedResponse> responseSubject = BehaviorSubject.create();
    /**
     * The latest adapter list, replayed so a recreated view gets it without a new load.
     */
    private final BehaviorSubject<List<AdapterItem>> feedAdapterItemsSubject = BehaviorSubject.create();

    /**
     * Click inputs from the view, routed by subscribeClicks; inside the presenter that routing is
     * their sole subscriber.
     */
    private final PublishSubject<FeedItemClickInfo> itemClickSubject = PublishSubject.create();
    private final PublishSubject<FeedItemClickInfo> heroItemClickSubject = PublishSubject.create();
    private final PublishSubject<FeedModuleClickInfo> moduleItemClickSubject = PublishSubject.create();
    private final PublishSubject<FeedFandomClickInfo> fandomItemClickSubject = PublishSubject.create();
    private final PublishSubject<String> articleNameClickSubject = PublishSubject.create();
    /**
     * Both an input and an output: offsets the view sends in come straight back out of
     * featuredHeaderOffsetObservable.
     */
    private final PublishSubject<Integer> featuredHeaderOffsetSubject = PublishSubject.create();

    /**
     * Outputs that tell the view which screen or action to open.
     */
    private final PublishSubject<FeedItemClickInfo> shareButtonClickSubject = PublishSubject.create();
    private final PublishSubject<FeedDiscussionThread> addReplyClickSubject = PublishSubject.create();
    private final PublishSubject<FeedItemClickInfo> createThreadClickSubject = PublishSubject.create();
    private final PublishSubject<OpenDiscussionsData> openDiscussionThreadSubject = PublishSubject.create();
    private final PublishSubject<FeedItemClickInfo> openImageSubject = PublishSubject.create();
    private final PublishSubject<String> openWikiArticleSubject = PublishSubject.create();
    private final PublishSubject<VideoData> openVideoSubject = PublishSubject.create();
    private final PublishSubject<String> openWebViewSubject = PublishSubject.create();
    /**
     * Void outputs carry no data; the click routes send null only as a signal.
     */
    private final PublishSubject<Void> openArticleScreenSubject = PublishSubject.create();
    private final PublishSubject<Void> openInviteFriendsScreenSubject = PublishSubject.create();
    private final PublishSubject<String> openFandomArticleScreenSubject = PublishSubject.create();

    /**
     * Outputs that tell the view which event to track.
     */
    private final PublishSubject<FeedItemClickInfo> trackHeroWebItemClickSubject = PublishSubject.create();
    private final PublishSubject<FeedItemClickInfo> trackHeroItemClickSubject = PublishSubject.create();
    private final PublishSubject<FeedItemClickInfo> trackWebItemClickSubject = PublishSubject.create();
    /**
     * Subscribers see only the type and position, though the objects sent here are
     * FeedItemClickInfo instances.
     */
    private final PublishSubject<FeedItemTrackingInfo> trackItemClickSubject = PublishSubject.create();
    private final PublishSubject<FeedItemTrackingInfo> trackAvatarClickSubject = PublishSubject.create();
    private final PublishSubject<FeedItemTrackingInfo> trackItemShareSubject = PublishSubject.create();
    private final PublishSubject<FeedModuleClickInfo> trackModuleClickSubject = PublishSubject.create();
    private final PublishSubject<FeedFandomClickInfo> trackFandomItemClickSubject = PublishSubject.create();

    /**
     * Wires every chain once: loading, list building and click routing. The subscriptions are
     * never unsubscribed, so they last as long as the presenter.
     */
    public HomeFeedPresenter(String contentId,
                             ModuleDataProvider moduleDataProvider,
                             NetworkStateProvider networkStateProvider,
                             VideoDataProvider videoDataProvider,
                             FeedItemConverter feedItemConverter,
                             Scheduler mainScheduler,
                             Scheduler ioScheduler,
                             FeedRepository feedRepository,
                             FeedFactory feedFactory,
                             FeedImageRelatedArticlesInjector feedImageInjector) {
        this.contentId = contentId;
        this.moduleDataProvider = moduleDataProvider;
        this.networkStateProvider = networkStateProvider;
        this.videoDataProvider = videoDataProvider;
        this.feedItemConverter = feedItemConverter;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
        this.feedRepository = feedRepository;
        this.feedFactory = feedFactory;
        this.feedImageInjector = feedImageInjector;

        // distinctUntilChanged drops changes that keep the same header type; for example, any
        // rotation on a tablet stays CAROUSEL, so no rebuild follows.
        final Observable<HeaderItemType> headerItemTypeObservable = Observable
                .combineLatest(deviceTypeSubject, orientationSubject, new Func2<DeviceType, Orientation, HeaderItemType>() {
                    @Override
                    public HeaderItemType call(DeviceType deviceType, Orientation orientation) {
                        return getHeaderItemType(deviceType, orientation);
                    }
                })
                .distinctUntilChanged();

        // The first load waits for both the device type and the orientation; a retry loads again
        // and drops a load still running.
        Observable.merge(headerItemTypeObservable.first().map(RxFunctions.<HeaderItemType>toVoid()), startLoadingSubject)
                .switchMap(new Func1<Void, Observable<MergedFeedResponse>>() {
                    @Override
                    public Observable<MergedFeedResponse> call(Void ignored) {
                        // switchMap unsubscribes from the previous load, so a late response from
                        // an older load is never delivered.
                        return loadFeed();
                    }
                })
                .subscribe(new Action1<MergedFeedResponse>() {
                    @Override
                    public void call(MergedFeedResponse response) {
                        // Only non-null responses reach this point, because loadFeed filters out
                        // failed loads and shows their error itself.
                        responseSubject.onNext(response);
                        viewChildSubject.onNext(HomeFeedView.FEED);
                    }
                });

        // A new response or a new header type rebuilds the list.
        final Observable<List<BaseFeedItem>> feedItemsObservable = Observable.combineLatest(responseSubject, headerItemTypeObservable,
                new Func2<MergedFeedResponse, HeaderItemType, List<BaseFeedItem>>() {
                    @Override
                    public List<BaseFeedItem> call(MergedFeedResponse response, HeaderItemType headerItemType) {
                        // Runs on each response or header type change once both have a value;
                        // rotating a phone from portrait to landscape rebuilds the last response
                        // with GRID instead of BIG_GRID, without a new load.
                        return HomeFeedPresenter.this.feedFactory.create(response, headerItemType);
                    }
                });
        // The list the converter receives is the image injector's output, not the factory's.
        this.feedImageInjector.wrap(feedItemsObservable)
                .map(new Func1<List<BaseFeedItem>, List<AdapterItem>>() {
                    @Override
                    public List<AdapterItem> call(List<BaseFeedItem> items) {
                        return HomeFeedPresenter.this.feedItemConverter.convert(items);
                    }
                })
                .observeOn(mainScheduler)
                .subscribe(new Action1<List<AdapterItem>>() {
                    @Override
                    public void call(List<AdapterItem> adapterItems) {
                        // Delivered on the main scheduler; the behavior subject keeps it for views
                        // that subscribe later.
                        feedAdapterItemsSubject.onNext(adapterItems);
                    }
                });

        // Subscribes the click routes after the load and list chains are in place.
        subscribeClicks();
    }

    @NotNull
    private static HeaderItemType getHeaderItemType(DeviceType deviceType, Orientation orientation) {
        // Tablets get the carousel in either orientation; on a phone, portrait gives BIG_GRID with
        // 3 items and landscape gives GRID with 4.
        if (deviceType == DeviceType.TABLET) {
            return HeaderItemType.CAROUSEL;
        }
        return orientation == Orientation.PORTRAIT ? HeaderItemType.BIG_GRID : HeaderItemType.GRID;
    }

    /**
     * Emits the loaded response; a failed load shows its error view and emits nothing.
     */
    private Observable<MergedFeedResponse> loadFeed() {
        // With no network the load stops here: the view shows the connection error, and the empty
        // observable completes with no value, so responseSubject keeps its last response.
        if (!networkStateProvider.isNetworkAvailable()) {
            viewChildSubject.onNext(HomeFeedView.CONNECTION_ERROR);
            return Observable.empty();
        }
        // The spinner shows before the request starts, replacing whatever view was showing,
        // including an error on retry.
        viewChildSubject.onNext(HomeFeedView.SPINNER);
        return feedRepository.feedObservable(contentId)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .compose(RxUtil.<MergedFeedResponse>errorToNull())
                .filter(new Func1<MergedFeedResponse, Boolean>() {
                    @Override
                    public Boolean call(MergedFeedResponse response) {
                        // A null response, which the repository's contract reserves for a failed
                        // load, shows the loading error and is dropped, so the last feed list
                        // stays as it was.
                        if (response == null) {
                            viewChildSubject.onNext(HomeFeedView.LOADING_ERROR);
                        }
                        return response != null;
                    }
                });
    }

    /**
     * Routes each click kind to its open and track outputs; item, share and hero clicks send the
     * open output first, while module and fandom clicks track first.
     */
    private void subscribeClicks() {
        itemClickSubject.subscribe(new Action1<FeedItemClickInfo>() {
            @Override
            public void call(FeedItemClickInfo info) {
                // The part of the card clicked picks the route; DISCUSSION clicks are not tracked
                // here, and PROFILE clicks open nothing and only track the avatar.
                switch (info.getType()) {
                    case ITEM:
                        openItem(info);
                        // Web articles go to their own track stream; a WEB_ARTICLE click at
                        // position 3 reaches only trackWebItemClickSubject, and any other type
                        // reaches trackItemClickSubject.
                        if (info.getFeedItemType() == FeedItemType.WEB_ARTICLE) {
                            trackWebItemClickSubject.onNext(info);
                        } else {
                            trackItemClickSubject.onNext(info);
                        }
                        break;
                    case SHARE:
                        shareButtonClickSubject.onNext(info);
                        trackItemShareSubject.onNext(info);
                        break;
                    case DISCUSSION:
                        // The reply route gets the thread itself; for any other item type, the
                        // whole click info goes to the create-thread stream.
                        if (info.getFeedItem() instanceof FeedDiscussionThread) {
                            addReplyClickSubject.onNext((FeedDiscussionThread) info.getFeedItem());
                        } else {
                            createThreadClickSubject.onNext(info);
                        }
                        break;
                    case PROFILE:
                        trackAvatarClickSubject.onNext(info);
                        break;
                }
            }
        });
        // Hero clicks open like ordinary item clicks whatever part of the card was clicked, and
        // are tracked through the hero streams.
        heroItemClickSubject.subscribe(new Action1<FeedItemClickInfo>() {
            @Override
            public void call(FeedItemClickInfo info) {
                openItem(info);
                if (info.getFeedItemType() == FeedItemType.WEB_ARTICLE) {
                    trackHeroWebItemClickSubject.onNext(info);
                } else {
                    trackHeroItemClickSubject.onNext(info);
                }
            }
        });
        moduleItemClickSubject.subscribe(new Action1<FeedModuleClickInfo>() {
            @Override
            public void call(FeedModuleClickInfo info) {
                trackModuleClickSubject.onNext(info);
                // Module types other than ARTICLE and INVITE_FRIENDS are tracked but open nothing.
                if (info.getFeedItem().getType() == FeedModuleItem.Type.ARTICLE) {
                    openArticleScreenSubject.onNext(null);
                } else if (info.getFeedItem().getType() == FeedModuleItem.Type.INVITE_FRIENDS) {
                    openInviteFriendsScreenSubject.onNext(null);
                }
            }
        });
        fandomItemClickSubject.subscribe(new Action1<FeedFandomClickInfo>() {
            @Override
            public void call(FeedFandomClickInfo info) {
                trackFandomItemClickSubject.onNext(info);
                // A fandom item opens the fandom article screen with the item's URL.
                openFandomArticleScreenSubject.onNext(info.getFeedItem().getUrl());
            }
        });
    }

    /**
     * Picks the open output by the item's feed type. For WIKI_PHOTO the item must be a FeedImage,
     * and for WIKI_VIDEO a FeedVideo, or the cast throws.
     */
    private void openItem(FeedItemClickInfo info) {
        final FeedItem item = info.getFeedItem();
        switch (info.getFeedItemType()) {
            case FANDOM_ARTICLE:
                openFandomArticleScreenSubject.onNext(item.getUrl());
                break;
            case WEB_ARTICLE:
                openWebViewSubject.onNext(item.getUrl());
                break;
            case DISCUSSION_THREAD:
                // The site id is looked up by the URL's host; a host with no discussions site id
                // opens nothing and sends nothing.
                final String domain = Uri.parse(item.getUrl()).getHost();
                final String siteId = moduleDataProvider.getDiscussionsSiteId(domain);
                if (siteId != null) {
                    openDiscussionThreadSubject.onNext(new OpenDiscussionsData(domain, siteId,
                            UrlUtil.getDiscussionsThreadId(item.getUrl()), item.getTitle()));
                }
                break;
            case WIKI_ARTICLE:
            case PHOTO_WIKI_ARTICLE:
                // A URL whose path is outside /wiki/ yields a null name, which is still sent.
                openWikiArticleSubject.onNext(getArticleName(item.getUrl()));
                break;
            case WIKI_PHOTO:
                // The view gets the click info, and the image injector gets the image itself.
                openImageSubject.onNext(info);
                feedImageInjector.feedImageClickObserver().onNext((FeedImage) item);
                break;
            case WIKI_VIDEO:
                final FeedVideo video = (FeedVideo) item;
                // Videos from unsupported providers open the item's URL in the web view instead.
                if (videoDataProvider.isProviderSupported(video.getVideoProvider())) {
                    openVideoSubject.onNext(new VideoData(video.getVideoId(), video.getVideoProvider()));
                } else {
                    openWebViewSubject.onNext(item.getUrl());
                }
                break;
        }
    }

    /**
     * The article's title from its URL: the decoded path after /wiki/, with spaces for underscores.
     */
    @Nullable
    private static String getArticleName(String url) {
        // A path of /wiki/Main_Page gives Main Page; /Main_Page, or a URL with no path, gives
        // null.
        final String path = Uri.parse(url).getPath();
        if (path == null || !path.startsWith(WIKI_PATH)) {
            return null;
        }
        // Only underscores change, so further slashes stay: /wiki/A/B_C gives A/B C.
        return path.substring(WIKI_PATH.length()).replace('_', ' ');
    }

    /**
     * The view sends its device type here; the first load waits for this value and the
     * orientation.
     */
    public Observer<DeviceType> deviceTypeObserver() {
        return deviceTypeSubject;
    }

    public Observer<Orientation> orientationObserver() {
        return orientationSubject;
    }

    /**
     * Each value sent starts a new load, even while an earlier one is still running.
     */
    public Observer<Void> startLoadingObserver() {
        return startLoadingSubject;
    }

    public Observer<FeedItemClickInfo> itemClickObserver() {
        return itemClickSubject;
    }

    public Observer<FeedItemClickInfo> heroItemClickObserver() {
        return heroItemClickSubject;
    }

    public Observer<FeedModuleClickInfo> moduleItemClickObserver() {
        return moduleItemClickSubject;
    }

    public Observer<FeedFandomClickInfo> fandomItemClickObserver() {
        return fandomItemClickSubject;
    }

    /**
     * Article name clicks pass through unchanged; nothing inside the presenter routes them.
     */
    public Observer<String> articleNameClickObserver() {
        return articleNameClickSubject;
    }

    public Observer<Integer> featuredHeaderOffsetObserver() {
        return featuredHeaderOffsetSubject;
    }

    /**
     * Replays the latest adapter list to each new subscriber.
     */
    public Observable<List<AdapterItem>> feedAdapterItemsObservable() {
        return feedAdapterItemsSubject;
    }

    /**
     * Replays the latest view state; a subscriber gets nothing until the first load begins.
     */
    public Observable<HomeFeedView> viewChildObservable() {
        return viewChildSubject;
    }

    public Observable<Integer> featuredHeaderOffsetObservable() {
        return featuredHeaderOffsetSubject;
    }

    /**
     * Publish subjects from here on: a view that subscribes after a click misses it.
     */
    public Observable<FeedItemClickInfo> shareButtonClickObservable() {
        return shareButtonClickSubject;
    }

    public Observable<FeedDiscussionThread> addReplyClickObservable() {
        return addReplyClickSubject;
    }

    public Observable<FeedItemClickInfo> createThreadClickObservable() {
        return createThreadClickSubject;
    }

    public Observable<OpenDiscussionsData> openDiscussionThreadObservable() {
        return openDiscussionThreadSubject;
    }

    public Observable<FeedItemClickInfo> openImageObservable() {
        return openImageSubject;
    }

    public Observable<String> openWikiArticleObservable() {
        return openWikiArticleSubject;
    }

    public Observable<VideoData> openVideoObservable() {
        return openVideoSubject;
    }

    public Observable<String> openWebViewObservable() {
        return openWebViewSubject;
    }

    public Observable<String> articleNameClickObservable() {
        return articleNameClickSubject;
    }

    /**
     * Returns the same subject as articleNameClickObservable, so each article name click reaches
     * both the open and the track subscribers.
     */
    public Observable<String> trackArticleNameClickObservable() {
        return articleNameClickSubject;
    }

    public Observable<Void> openArticleScreenObservable() {
        return openArticleScreenSubject;
    }

    public Observable<Void> openInviteFriendsScreenObservable() {
        return openInviteFriendsScreenSubject;
    }

    public Observable<String> openFandomArticleScreenObservable() {
        return openFandomArticleScreenSubject;
    }

    /**
     * Hero clicks on web articles only; other hero clicks come out of
     * trackHeroItemClickObservable.
     */
    public Observable<FeedItemClickInfo> trackHeroWebItemClickObservable() {
        return trackHeroWebItemClickSubject;
    }

    public Observable<FeedItemClickInfo> trackHeroItemClickObservable() {
        return trackHeroItemClickSubject;
    }

    public Observable<FeedItemClickInfo> trackWebItemClickObservable() {
        return trackWebItemClickSubject;
    }

    public Observable<FeedItemTrackingInfo> trackItemClickObservable() {
        return trackItemClickSubject;
    }

    public Observable<FeedItemTrackingInfo> trackAvatarClickObservable() {
        return trackAvatarClickSubject;
    }

    public Observable<FeedItemTrackingInfo> trackItemShareObservable() {
        return trackItemShareSubject;
    }

    public Observable<FeedModuleClickInfo> trackModuleClickObservable() {
        return trackModuleClickSubject;
    }

    public Observable<FeedFandomClickInfo> trackFandomItemClickObservable() {
        return trackFandomItemClickSubject;
    }
}
