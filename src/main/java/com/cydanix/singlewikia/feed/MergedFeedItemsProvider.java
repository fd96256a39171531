/*
 * Combines one feed request and one fandom request into merged responses by zipping the two
 * observables, so each result pairs the nth feed answer with the nth fandom answer. The fandom
 * side is made null-tolerant first. The zip function then turns a null or item-less fandom answer
 * into an empty list.
 */
package com.cydanix.singlewikia.feed;

import com.cydanix.api.RxUtil;
import com.cydanix.api.model.fandom.FeedFandomItem;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.provider.FandomFeedRequestsProvider;
import com.cydanix.api.provider.FeedRequestsProvider;
import com.cydanix.api.response.feed.FandomItemsResponse;
import com.cydanix.api.response.feed.HomeFeedResponse;
import com.cydanix.api.response.feed.MergedFeedResponse;
import com.cydanix.api.rx.RxFunctions;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * Asks for the content feed and the fandom items together. A failed or missing fandom answer
 * gives no fandom items; a failed feed gives a failed merged response.
 */
public class MergedFeedItemsProvider {

    private final FeedRequestsProvider feedRequestsProvider;
    private final FandomFeedRequestsProvider fandomFeedRequestsProvider;

    public MergedFeedItemsProvider(FeedRequestsProvider feedRequestsProvider,
                                   FandomFeedRequestsProvider fandomFeedRequestsProvider) {
        this.feedRequestsProvider = feedRequestsProvider;
        this.fandomFeedRequestsProvider = fandomFeedRequestsProvider;
    }

    public Observable<MergedFeedResponse> feedResponse() {
        // The fandom stream goes through errorToNull and then failedToNull before the zip, so the
        // combining function below accepts a null fandom response.
        final Observable<FandomItemsResponse> fandomObservable = fandomFeedRequestsProvider.fandomRequest()
                .compose(RxUtil.<FandomItemsResponse>errorToNull())
                .map(RxFunctions.<FandomItemsResponse>failedToNull());
        return Observable.zip(feedRequestsProvider.feedRequest(), fandomObservable,
                new Func2<HomeFeedResponse, FandomItemsResponse, MergedFeedResponse>() {
                    @Override
                    public MergedFeedResponse call(HomeFeedResponse feedResponse, FandomItemsResponse fandomResponse) {
                        // A feed answer that isSuccess rejects yields empty feed and fandom lists
                        // with the feed's status code, so any fandom items are dropped. For
                        // example, a rejected feed with code 500 gives two empty lists and 500.
                        if (!feedResponse.isSuccess()) {
                            return new MergedFeedResponse(Collections.<FeedItem>emptyList(),
                                    Collections.<FeedFandomItem>emptyList(), feedResponse.getStatusCode());
                        }
                        // A null response and a response with null items both count as no fandom
                        // items.
                        final List<FeedFandomItem> fandomItems = fandomResponse != null && fandomResponse.getItems() != null
                                ? fandomResponse.getItems() : Collections.<FeedFandomItem>emptyList();
                        return new MergedFeedResponse(feedResponse.getFeedItems(), fandomItems, feedResponse.getStatusCode());
                    }
                });
    }
}
