package com.cydanix.library.ui.splash;

import com.google.common.base.Strings;
import com.cydanix.api.request.WikiDetailsRequest;
import com.cydanix.api.response.WikiDetailsResponse;

import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Asks the community host about a site.
 */
public class WikiDetailsProvider {

    @Inject
    public WikiDetailsProvider() {
    }

    /**
     * Emits the URL of the site's image when subscribed, nothing when the site has none, and an
     * error when the request fails.
     */
    public Observable<String> getImageUrl(final String siteId) {
        return new WikiDetailsRequest(siteId)
                .callObservable()
                .flatMap(new Func1<WikiDetailsResponse, Observable<String>>() {
                    @Override
                    public Observable<String> call(WikiDetailsResponse response) {
                        if (!response.isSuccess()) {
                            return Observable.error(new IOException("Wiki details failed: " + response.getStatusCode()));
                        }
                        for (WikiDetailsResponse.WikiDetails details : response.getItems()) {
                            if (String.valueOf(details.getId()).equals(siteId) && !Strings.isNullOrEmpty(details.getImage())) {
                                return Observable.just(details.getImage());
                            }
                        }
                        return Observable.empty();
                    }
                });
    }
}
