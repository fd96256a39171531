/*
 * Built directly, not read from JSON: both lists are stored as given, and the single status passed
 * in decides isSuccess.
 */
package com.cydanix.api.response.feed;

import com.cydanix.api.model.fandom.FeedFandomItem;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.response.BaseResponse;

import java.util.List;

/**
 * The wiki's content feed and the fandom items together, with the feed's status.
 */
public class MergedFeedResponse extends BaseResponse {

    private final List<FeedItem> feedItems;
    private final List<FeedFandomItem> fandomItems;

    public MergedFeedResponse(List<FeedItem> feedItems, List<FeedFandomItem> fandomItems, int statusCode) {
        // This one status is the only one kept. The fandom list carries none of its own, so its
        // outcome never shows in isSuccess.
        super(statusCode);
        this.feedItems = feedItems;
        this.fandomItems = fandomItems;
    }

    public List<FeedItem> getFeedItems() {
        return feedItems;
    }

    public List<FeedFandomItem> getFandomItems() {
        return fandomItems;
    }
}
