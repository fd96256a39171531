/*
 * Binds an app tag and language once, then on each fandomRequest builds a FandomItemsRequest
 * through the injected FandomRequestProvider and returns that request's Observable.
 */
package com.cydanix.api.provider;

import com.cydanix.api.response.feed.FandomItemsResponse;

import rx.Observable;

/**
 * The fandom items for this app's tag and language.
 */
public class HomeFandomFeedRequestProvider implements FandomFeedRequestsProvider {

    private final FandomRequestProvider fandomRequestProvider;
    private final String appTag;
    private final String langCode;

    public HomeFandomFeedRequestProvider(FandomRequestProvider fandomRequestProvider, String appTag, String langCode) {
        this.fandomRequestProvider = fandomRequestProvider;
        this.appTag = appTag;
        this.langCode = langCode;
    }

    @Override
    public Observable<FandomItemsResponse> fandomRequest() {
        // A new request object is made per call, so no request state carries over from one call to
        // the next.
        return fandomRequestProvider.fandomItemsRequest(appTag, langCode).callObservable();
    }
}
