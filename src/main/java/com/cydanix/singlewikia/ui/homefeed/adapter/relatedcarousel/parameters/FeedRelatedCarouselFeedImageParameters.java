/*
 * Follows the same contract as the related-articles parameters but for the image carousel. It
 * shares only the carousel title size with that variant and uses its own image and item-title
 * dimensions and its own title string. Item clicks report PHOTO_WIKI_ARTICLE, and item titles are
 * always shown.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.parameters;

import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.adapter.carousel.FeedCarouselParameters;
import com.cydanix.singlewikia.R;

public class FeedRelatedCarouselFeedImageParameters implements FeedCarouselParameters {

    @Override
    public FeedItemType getFeedItemType() {
        return FeedItemType.PHOTO_WIKI_ARTICLE;
    }

    @Override
    public int getCarouselTitle() {
        return R.string.also_interesting;
    }

    @Override
    public int getCarouselTitleSize() {
        return R.dimen.fandom_related_item_carousel_title_size;
    }

    @Override
    public int getImageSize() {
        return R.dimen.fandom_image_related_item_image_size;
    }

    @Override
    public int getItemTitleSize() {
        return R.dimen.fandom_image_related_item_title_size;
    }

    @Override
    public boolean isItemTitleVisible() {
        return true;
    }
}
