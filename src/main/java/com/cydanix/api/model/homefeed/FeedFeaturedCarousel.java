/*
 * A featured header shown as a carousel; it only passes its items up.
 */
package com.cydanix.api.model.homefeed;

import java.util.List;

public class FeedFeaturedCarousel extends BaseFeedHeaderItem {

    public FeedFeaturedCarousel(List<FeedItem> items) {
        super(items);
    }
}
