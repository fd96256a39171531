/*
 * Immutable pair of a clicked feed module item and its position; HomeFeedPresenter tracks it and
 * opens the article or invite-friends screen by the item's type.
 */
package com.cydanix.library.ui.homefeed;

import com.cydanix.library.ui.homefeed.adapter.FeedModuleItem;

public class FeedModuleClickInfo {

    private final FeedModuleItem feedItem;
    private final int position;

    public FeedModuleClickInfo(FeedModuleItem feedItem, int position) {
        this.feedItem = feedItem;
        this.position = position;
    }

    public FeedModuleItem getFeedItem() {
        return feedItem;
    }

    public int getPosition() {
        return position;
    }
}
