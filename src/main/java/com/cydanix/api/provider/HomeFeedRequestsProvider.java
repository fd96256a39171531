package com.cydanix.api.provider;

import com.cydanix.api.request.HomeFeedRequest;
import com.cydanix.api.response.feed.HomeFeedResponse;

import rx.Observable;

/**
 * The content feed of one wiki, by its site id.
 */
public class HomeFeedRequestsProvider implements FeedRequestsProvider {

    private final String siteId;

    public HomeFeedRequestsProvider(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public Observable<HomeFeedResponse> feedRequest() {
        return new HomeFeedRequest(siteId).callObservable();
    }
}
