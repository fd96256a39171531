/*
 * Supplies an Observable of the home feed response to its caller.
 */
package com.cydanix.api.provider;

import com.cydanix.api.response.feed.HomeFeedResponse;

import rx.Observable;

public interface FeedRequestsProvider {

    Observable<HomeFeedResponse> feedRequest();
}
