package com.cydanix.api.model.homefeed;

import java.util.List;

/**
 * The wiki articles related to a fandom article.
 */
public class FeedCarouselWikiArticle extends FeedCarousel {

    public FeedCarouselWikiArticle(List<? extends FeedItem> feedItems) {
        super(feedItems);
    }
}
