/*
 * Immutable pair of a clicked fandom feed item and its position; HomeFeedPresenter receives it
 * through fandomItemClickObserver, tracks it and opens the item's URL.
 */
package com.cydanix.library.ui.homefeed;

import com.cydanix.api.model.fandom.FeedFandomItem;

public class FeedFandomClickInfo {

    private final FeedFandomItem feedItem;
    private final int position;

    public FeedFandomClickInfo(FeedFandomItem feedItem, int position) {
        this.feedItem = feedItem;
        this.position = position;
    }

    public FeedFandomItem getFeedItem() {
        return feedItem;
    }

    public int getPosition() {
        return position;
    }
}
