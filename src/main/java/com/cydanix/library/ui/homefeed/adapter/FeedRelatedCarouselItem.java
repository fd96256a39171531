/*
 * An immutable adapter item that holds a feed item, the carousel type it belongs to and the row's
 * position. All three are set once in the constructor and read back through getters.
 */
package com.cydanix.library.ui.homefeed.adapter;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.homefeed.FeedCarouselType;
import com.cydanix.api.model.homefeed.FeedItem;

/**
 * One cell of a related carousel, with the adapter position of the carousel's row.
 */
public class FeedRelatedCarouselItem implements AdapterItem {

    private final FeedItem feedItem;
    private final FeedCarouselType type;
    /**
     * The carousel row's adapter position at the time this cell was built; it is final, so it does
     * not follow the row if rows move later.
     */
    private final int parentPosition;

    public FeedRelatedCarouselItem(FeedItem feedItem, FeedCarouselType type, int parentPosition) {
        this.feedItem = feedItem;
        this.type = type;
        this.parentPosition = parentPosition;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }

    public FeedCarouselType getType() {
        return type;
    }

    public int getParentPosition() {
        return parentPosition;
    }
}
