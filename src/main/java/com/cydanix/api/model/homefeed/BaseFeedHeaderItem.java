package com.cydanix.api.model.homefeed;

import java.util.List;

/**
 * The featured header at the top of the feed, holding the items it shows.
 */
public abstract class BaseFeedHeaderItem extends BaseFeedItem {

    private final List<FeedItem> items;

    protected BaseFeedHeaderItem(List<FeedItem> items) {
        this.items = items;
    }

    public List<FeedItem> getItems() {
        return items;
    }
}
