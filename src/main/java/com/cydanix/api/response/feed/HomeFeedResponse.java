/*
 * Built directly rather than read from JSON: it holds feed items together with the status they
 * came with, and that status decides isSuccess.
 */
package com.cydanix.api.response.feed;

import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.response.BaseResponse;

import java.util.Collections;
import java.util.List;

/**
 * The content feed's items, mapped from HomeFeedResponseDTO.
 */
public class HomeFeedResponse extends BaseResponse {

    private final List<FeedItem> feedItems;

    public HomeFeedResponse(List<FeedItem> feedItems, int statusCode) {
        super(statusCode);
        this.feedItems = feedItems;
    }

    /**
     * A failed response: no items.
     */
    public HomeFeedResponse(int statusCode) {
        // A failed response still has a non-null list. It is immutable and empty, so adding to it
        // throws.
        this(Collections.<FeedItem>emptyList(), statusCode);
    }

    public List<FeedItem> getFeedItems() {
        return feedItems;
    }
}
