package com.cydanix.singlewikia.social.api;

import com.cydanix.api.model.discussion.SocialFeedPage;
import com.cydanix.api.service.HomeSocialFeedService;

import org.jetbrains.annotations.Nullable;

import rx.Observable;

/**
 * Makes the request for a page of a social feed.
 */
public class FeedRequestProvider {

    private final HomeSocialFeedService service;

    public FeedRequestProvider(HomeSocialFeedService service) {
        this.service = service;
    }

    /**
     * A null cursor asks for the first page; a null user id asks as nobody.
     */
    public Observable<SocialFeedPage> feedRequest(String feedId, @Nullable String cursor, @Nullable String userId) {
        return service.getFeed(feedId, cursor, userId);
    }
}
