/*
 * Fixes the look and click type of the related-articles carousel. Every int returned is a resource
 * id, not a pixel value, and the holders convert the dimension ids with getDimensionPixelSize.
 * Item clicks report WIKI_ARTICLE, and item titles are always shown.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.parameters;

import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.adapter.carousel.FeedCarouselParameters;
import com.cydanix.singlewikia.R;

public class FeedRelatedCarouselFandomArticlesParameters implements FeedCarouselParameters {

    @Override
    public FeedItemType getFeedItemType() {
        return FeedItemType.WIKI_ARTICLE;
    }

    @Override
    public int getCarouselTitle() {
        return R.string.related_articles;
    }

    @Override
    public int getCarouselTitleSize() {
        return R.dimen.fandom_related_item_carousel_title_size;
    }

    @Override
    public int getImageSize() {
        return R.dimen.fandom_related_item_image_size;
    }

    @Override
    public int getItemTitleSize() {
        return R.dimen.fandom_related_item_title_size;
    }

    @Override
    public boolean isItemTitleVisible() {
        return true;
    }
}
