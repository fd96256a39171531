/*
 * A featured header laid out as a small grid; it only passes its items up.
 */
package com.cydanix.api.model.homefeed;

import java.util.List;

public class FeedFeaturedSmallGrid extends BaseFeedHeaderItem {

    public FeedFeaturedSmallGrid(List<FeedItem> items) {
        super(items);
    }
}
