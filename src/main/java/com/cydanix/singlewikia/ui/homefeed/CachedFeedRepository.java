/*
 * Serves the merged home feed per content id, keeping the last good response in a BehaviorSubject
 * per id and a flag per id that marks a request in flight. feedObservable tries three sources in
 * turn and takes the first item: the cached value, then the subject of a request already running,
 * then a new request. Each request caches a non-null response into the subject. stopLoading clears
 * the flag and, if the subject still has no value, completes and drops it so waiting callers fall
 * through. preFetch runs a request on its own to warm the cache and preload header images.
 */
package com.cydanix.singlewikia.ui.homefeed;

import com.cydanix.api.RxUtil;
import com.cydanix.api.model.homefeed.BaseFeedHeaderItem;
import com.cydanix.api.model.homefeed.BaseFeedItem;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.response.feed.MergedFeedResponse;
import com.cydanix.api.rx.RxFunctions;
import com.cydanix.library.ui.homefeed.FeedFactory;
import com.cydanix.library.ui.homefeed.FeedRepository;
import com.cydanix.library.ui.homefeed.HomeFeedPresenter;
import com.cydanix.singlewikia.feed.MergedFeedItemsProvider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class CachedFeedRepository implements FeedRepository {

    /**
     * True only while a request for that id is subscribed; set on subscribe and reset by
     * stopLoading.
     */
    private final Map<String, Boolean> feedIsLoading = new ConcurrentHashMap<>();
    private final MergedFeedItemsProvider feedItemsProvider;
    private final FeedFactory feedFactory;
    private final FeedImagePrefetcher imagePrefetcher;
    /**
     * A subject here that holds a value is the cache; one without a value is a join point for
     * callers waiting on a running request.
     */
    private final Map<String, BehaviorSubject<MergedFeedResponse>> cachedSubjects = new ConcurrentHashMap<>();

    public CachedFeedRepository(MergedFeedItemsProvider feedItemsProvider, FeedFactory feedFactory, FeedImagePrefetcher imagePrefetcher) {
        this.feedItemsProvider = feedItemsProvider;
        this.feedFactory = feedFactory;
        this.imagePrefetcher = imagePrefetcher;
    }

    @Override
    public Observable<MergedFeedResponse> feedObservable(@NotNull String contentId) {
        // concat subscribes to each source only after the previous one completes empty, and first
        // stops at the first item. The first two sources are built now, while the network one is
        // deferred until reached. For example, with no cache but a request in flight, the caller
        // waits on that request's subject instead of starting another.
        return Observable.concat(cachedObservable(contentId), currentNetworkObservable(contentId), networkObservable(contentId))
                .compose(FeedLogger.<MergedFeedResponse>logError("CachedFeedRepository.feedObservable"))
                .first();
    }

    public void preFetch(final String contentId) {
        // Subscribes to the request directly rather than through feedObservable, so a request
        // starts even when a value is already cached.
        getRequestObservable(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(FeedLogger.<MergedFeedResponse>logError("CachedFeedRepository.preFetch"))
                .compose(RxUtil.<MergedFeedResponse>errorToNull())
                .map(RxFunctions.<MergedFeedResponse>failedToNull())
                .filter(RxFunctions.<MergedFeedResponse>isNotNull())
                .subscribe(new Action1<MergedFeedResponse>() {
                    @Override
                    public void call(MergedFeedResponse mergedFeedResponse) {
                        prefetchHomeImages(mergedFeedResponse);
                    }
                });
    }

    private void prefetchHomeImages(MergedFeedResponse result) {
        // Only the first item built for the big-grid header layout is examined, and its images are
        // prefetched only when it is a header item; an empty list prefetches nothing.
        List<BaseFeedItem> items = feedFactory.create(result, HomeFeedPresenter.HeaderItemType.BIG_GRID);
        BaseFeedItem firstBaseFeedItem = !items.isEmpty() ? items.get(0) : null;

        if (firstBaseFeedItem instanceof BaseFeedHeaderItem) {
            List<FeedItem> feedItems = ((BaseFeedHeaderItem) firstBaseFeedItem).getItems();

            for (FeedItem feedItem : feedItems) {
                imagePrefetcher.prefetch(feedItem.getImageUrl());
            }
        }
    }

    private Observable<MergedFeedResponse> cachedObservable(String contentId) {
        MergedFeedResponse cachedFeed = getCachedValue(contentId);
        return cachedFeed != null ? Observable.just(cachedFeed): Observable.<MergedFeedResponse>empty();
    }

    private Observable<MergedFeedResponse> currentNetworkObservable(String contentId) {
        // containsKey is checked first so get never returns null here and the Boolean unboxing
        // cannot fail.
        if(feedIsLoading.containsKey(contentId) && feedIsLoading.get(contentId)) {
            // getFeedSubject creates the subject if needed, so a caller can wait on it before the
            // running request has produced a value.
            return getFeedSubject(contentId);
        } else {
            return Observable.empty();
        }
    }

    private Observable<MergedFeedResponse> networkObservable(final String contentId) {
        // defer builds the request only when concat reaches this source, so no request starts when
        // an earlier source already emitted.
        return Observable.defer(new Func0<Observable<MergedFeedResponse>>() {
            @Override
            public Observable<MergedFeedResponse> call() {
                return getRequestObservable(contentId);
            }
        });
    }

    private Observable<MergedFeedResponse> getRequestObservable(final String contentId) {
        return feedItemsProvider
                .feedResponse()
                .compose(RxUtil.<MergedFeedResponse>errorToNull())
                .map(RxFunctions.<MergedFeedResponse>failedToNull())
                .doOnNext(new Action1<MergedFeedResponse>() {
                    @Override
                    public void call(MergedFeedResponse response) {
                        // A null response is passed downstream but never cached, and the loading
                        // flag is cleared either way.
                        if (response != null) {
                            cacheValue(contentId, response);
                        }
                        stopLoading(contentId);
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Also clears the flag when the subscriber leaves early, as first() does
                        // after one item or a caller may do mid-request.
                        stopLoading(contentId);
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe is applied outermost, so the flag is set before the
                        // upstream request is subscribed.
                        feedIsLoading.put(contentId, true);
                    }
                });
    }

    @Nullable
    private MergedFeedResponse getCachedValue(String contentId) {
        BehaviorSubject<MergedFeedResponse> feedSubject = cachedSubjects.get(contentId);
        // Returns null both when no subject exists and when one exists but is still waiting for
        // its first value.
        return feedSubject != null && feedSubject.hasValue() ? feedSubject.getValue() : null;
    }

    private void cacheValue(@NotNull String contentId, @NotNull MergedFeedResponse response) {
        // Creates the subject if needed; emitting into it also delivers the response to callers
        // already waiting on it.
        getFeedSubject(contentId).onNext(response);
    }

    /**
     * Clears the loading flag. A subject still without a value is completed and dropped, so the
     * callers that joined a failed or dropped request go on to a request of their own.
     */
    private synchronized void stopLoading(@NotNull String contentId) {
        feedIsLoading.put(contentId, false);
        BehaviorSubject<MergedFeedResponse> feedSubject = cachedSubjects.get(contentId);
        if (feedSubject != null && !feedSubject.hasValue()) {
            cachedSubjects.remove(contentId);
            feedSubject.onCompleted();
        }
    }

    @NotNull
    private synchronized BehaviorSubject<MergedFeedResponse> getFeedSubject(@NotNull String contentId) {
        if(cachedSubjects.get(contentId) == null) {
            cachedSubjects.put(contentId, BehaviorSubject.<MergedFeedResponse>create());
        }

        return cachedSubjects.get(contentId);
    }
}
