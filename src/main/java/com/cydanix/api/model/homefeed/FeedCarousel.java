package com.cydanix.api.model.homefeed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * A horizontal row of related feed items. Two carousels of the same kind with equal items are equal.
 */
public abstract class FeedCarousel extends BaseFeedItem {

    private final List<FeedItem> feedItems;

    protected FeedCarousel(List<? extends FeedItem> feedItems) {
        this.feedItems = ImmutableList.copyOf(feedItems);
    }

    public List<FeedItem> getFeedItems() {
        return feedItems;
    }

    /**
     * Both carousels show their cells as fandom related articles, the one type their holders take.
     */
    public FeedCarouselType getFeedCarouselType() {
        return FeedCarouselType.FANDOM_RELATED_ARTICLES;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && feedItems.equals(((FeedCarousel) o).feedItems);
    }

    @Override
    public int hashCode() {
        return feedItems.hashCode();
    }
}
