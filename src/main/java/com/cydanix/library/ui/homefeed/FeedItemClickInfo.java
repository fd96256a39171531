package com.cydanix.library.ui.homefeed;

import com.cydanix.api.model.homefeed.FeedItem;

/**
 * A click on a feed item: the item, its type and position, and which part of its card was clicked.
 */
public class FeedItemClickInfo extends FeedItemTrackingInfo {

    public enum Type {
        ITEM, SHARE, DISCUSSION, PROFILE
    }

    private final FeedItem feedItem;
    private final Type type;

    public FeedItemClickInfo(FeedItemType feedItemType, int position, FeedItem feedItem, Type type) {
        super(feedItemType, position);
        this.feedItem = feedItem;
        this.type = type;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }

    public Type getType() {
        return type;
    }
}
