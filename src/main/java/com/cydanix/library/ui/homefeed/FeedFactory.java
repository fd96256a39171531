/*
 * Builds the ordered home feed list from a merged response, then passes it through the
 * related-items injector before returning it. When enough feed items carry an image URL to fill
 * the requested header type, the first such items are grouped into a header item at the top and
 * left out of the rest of the list. Otherwise every feed item is kept in order with no header.
 * Fandom items are then inserted at their requested positions, and the two paths count those
 * positions differently.
 */
package com.cydanix.library.ui.homefeed;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.cydanix.api.model.fandom.FeedFandomItem;
import com.cydanix.api.model.homefeed.BaseFeedHeaderItem;
import com.cydanix.api.model.homefeed.BaseFeedItem;
import com.cydanix.api.model.homefeed.FeedFeaturedBigGrid;
import com.cydanix.api.model.homefeed.FeedFeaturedCarousel;
import com.cydanix.api.model.homefeed.FeedFeaturedSmallGrid;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.response.feed.MergedFeedResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The Factory class responsible for creating the list of {@link BaseFeedItem}'s
 * displayed in the home feed.
 */
@Singleton
public class FeedFactory {

    /**
     * Applied as the last step of create to the assembled list; create returns the injector's
     * result, not the list built here.
     */
    private RelatedItemsInjector relatedItemsInjector;

    @Inject
    public FeedFactory(final RelatedItemsInjector relatedItemsInjector) {
        this.relatedItemsInjector = relatedItemsInjector;
    }

    /**
     * Combines all of the home feed elements from the response into a single ordered list of feed
     * items to be displayed in the home feed.
     *
     * @param response The response including both standard feed items and fandom items.
     * @return A list containing an ordered list of feed items to be displayed on the home feed.
     */
    public List<BaseFeedItem> create(final MergedFeedResponse response,
                                     final HomeFeedPresenter.HeaderItemType extendedHeaderType) {
        final List<BaseFeedItem> items = createFeedItemsList(response, extendedHeaderType);
        return relatedItemsInjector.inject(items);
    }

    private List<BaseFeedItem> createFeedItemsList(final MergedFeedResponse response,
                                                   final HomeFeedPresenter.HeaderItemType extendedHeaderType) {

        // The header path is taken only when hasHeaderItem confirms enough imaged items, so
        // createHeaderItem can always fill the header completely.
        if (hasHeaderItem(response, extendedHeaderType)) {
            return createFeedItemList(response, extendedHeaderType);
        } else {
            return createBasicFeedItemList(response);
        }
    }

    /**
     * Counts items whose image URL is neither null nor empty and compares that with the header's
     * item count; for example, a grid needing 3 items is used when 3 or more items have images,
     * and a count of zero always passes.
     */
    private boolean hasHeaderItem(MergedFeedResponse response, HomeFeedPresenter.HeaderItemType extendedHeaderType) {
        int itemsWithImageCount = 0;

        for (FeedItem feedItem : response.getFeedItems()) {
            if (!Strings.isNullOrEmpty(feedItem.getImageUrl())) {
                itemsWithImageCount++;
            }
        }

        return itemsWithImageCount >= extendedHeaderType.getItemCount();
    }

    private List<BaseFeedItem> createFeedItemList(final MergedFeedResponse response,
                                                  final HomeFeedPresenter.HeaderItemType extendedHeaderType) {
        final List<BaseFeedItem> items = new ArrayList<>();

        // insert extended header
        BaseFeedHeaderItem headerItem = createHeaderItem(response.getFeedItems(), extendedHeaderType);
        // The header sits at index 0, so every later item and every fandom position in this path
        // is offset by one.
        items.add(headerItem);

        // insert the optional feed items
        for (FeedItem item : response.getFeedItems()) {
            // Items already shown in the header are skipped, matched by equals through contains.
            if (!headerItem.getItems().contains(item)) {
                items.add(item);
            }
        }

        // insert the fandom items
        for (final FeedFandomItem item : response.getFandomItems()) {
            final int fandomItemPos = item.getPosition();
            // Position p with 0 < p < size goes to index p, so with [header, a, b] position 2
            // gives [header, a, fandom, b] and position 1 lands right after the header; zero,
            // negative or too large positions append at the end. Fandom items are handled in
            // response order, and each insert grows the list and shifts those already placed.
            if (fandomItemPos > 0 && fandomItemPos < items.size()) {
                items.add(fandomItemPos, item);
            } else {
                items.add(item);
            }
        }

        return items;
    }

    private BaseFeedHeaderItem createHeaderItem(final List<FeedItem> feedItems, final HomeFeedPresenter.HeaderItemType extendedHeaderType) {
        ImmutableList.Builder<FeedItem> featuredItems = ImmutableList.builder();
        // Takes the first items in feed order that have a non-empty image URL until the header's
        // item count is used up; any later imaged items stay in the main list.
        int remainingToAdd = extendedHeaderType.getItemCount();
        for (FeedItem item : feedItems) {
            if (remainingToAdd > 0) {
                if (!Strings.isNullOrEmpty(item.getImageUrl())) {
                    featuredItems.add(item);
                    remainingToAdd--;
                }
            }
        }

        final ImmutableList<FeedItem> headerItems = featuredItems.build();

        // Maps each header type to its model class; a type not handled here falls through to the
        // exception.
        switch (extendedHeaderType) {
            case CAROUSEL: {
                return new FeedFeaturedCarousel(headerItems);
            }
            case GRID: {
                return new FeedFeaturedSmallGrid(headerItems);
            }
            case BIG_GRID: {
                return new FeedFeaturedBigGrid(headerItems);
            }
        }

        throw new IllegalArgumentException("Unsupported header type");
    }

    private List<BaseFeedItem> createBasicFeedItemList(MergedFeedResponse response) {
        final List<BaseFeedItem> items = new ArrayList<>();

        // insert the optional feed items
        for (final FeedItem item : response.getFeedItems()) {
            items.add(item);
        }

        // insert the fandom items
        for (final FeedFandomItem item : response.getFandomItems()) {
            // Positions here are one-based: with [a, b], position 1 gives index 0 and [fandom, a,
            // b], while position 3 or more, zero or a negative value appends at the end.
            final int fandomItemPos = item.getPosition() - 1;
            if (fandomItemPos >= 0 && fandomItemPos < items.size()) {
                items.add(fandomItemPos, item);
            } else {
                items.add(item);
            }
        }

        return items;
    }

}
