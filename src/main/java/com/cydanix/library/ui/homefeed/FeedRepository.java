package com.cydanix.library.ui.homefeed;

import com.cydanix.api.response.feed.MergedFeedResponse;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

/**
 * Gives the home feed for a content id. A null response means the load failed.
 */
public interface FeedRepository {

    Observable<MergedFeedResponse> feedObservable(@NotNull String contentId);
}
