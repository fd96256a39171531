/*
 * A featured header laid out as a big grid; it only passes its items up.
 */
package com.cydanix.api.model.homefeed;

import java.util.List;

public class FeedFeaturedBigGrid extends BaseFeedHeaderItem {

    public FeedFeaturedBigGrid(List<FeedItem> items) {
        super(items);
    }
}
