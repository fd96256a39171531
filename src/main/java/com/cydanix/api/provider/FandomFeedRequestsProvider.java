/*
 * Supplies an Observable of the fandom items response for the feed.
 */
package com.cydanix.api.provider;

import com.cydanix.api.response.feed.FandomItemsResponse;

import rx.Observable;

public interface FandomFeedRequestsProvider {

    Observable<FandomItemsResponse> fandomRequest();
}
