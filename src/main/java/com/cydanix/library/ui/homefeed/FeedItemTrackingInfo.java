package com.cydanix.library.ui.homefeed;

/**
 * What tracking needs of a feed click: the item's type and its position in the feed.
 */
public class FeedItemTrackingInfo {

    private final FeedItemType feedItemType;
    private final int position;

    public FeedItemTrackingInfo(FeedItemType feedItemType, int position) {
        this.feedItemType = feedItemType;
        this.position = position;
    }

    public FeedItemType getFeedItemType() {
        return feedItemType;
    }

    public int getPosition() {
        return position;
    }
}
