package com.cydanix.api.model.homefeed;

import java.util.List;

/**
 * The articles related to a clicked photo; its cells are drawn as the fandom related articles are.
 */
public class FeedCarouselFeedImage extends FeedCarousel {

    public FeedCarouselFeedImage(List<? extends FeedItem> feedItems) {
        super(feedItems);
    }
}
