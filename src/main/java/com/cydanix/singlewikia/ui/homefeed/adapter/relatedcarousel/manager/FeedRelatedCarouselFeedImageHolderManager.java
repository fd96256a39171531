/*
 * Provides the outer feed-list cell for FeedCarouselFeedImage models, using the same carousel
 * layout and holder as the article variant. The difference is the parameters it creates, which
 * supply the image carousel's title, sizes and click item type.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.manager;

import android.view.View;

import com.cydanix.api.model.homefeed.FeedCarousel;
import com.cydanix.api.model.homefeed.FeedCarouselFeedImage;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.parameters.FeedRelatedCarouselFeedImageParameters;
import com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.viewholder.FeedRelatedCarouselViewHolder;

import rx.Observer;

public class FeedRelatedCarouselFeedImageHolderManager implements ViewHolderManager<FeedCarousel> {

    private final Observer<FeedItemClickInfo> itemClickObserver;

    public FeedRelatedCarouselFeedImageHolderManager(Observer<FeedItemClickInfo> itemClickObserver) {
        this.itemClickObserver = itemClickObserver;
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedCarouselFeedImage;
    }

    @Override
    public BaseViewHolder<FeedCarousel> createViewHolder(View view) {
        // Each holder gets a fresh parameters object, shared with the inner manager; that manager
        // is the article one, whose rule accepts only items of type FANDOM_RELATED_ARTICLES.
        FeedRelatedCarouselFeedImageParameters carouselParameters = new FeedRelatedCarouselFeedImageParameters();
        return new FeedRelatedCarouselViewHolder(view, carouselParameters, new FeedRelatedCarouselFandomArticlesItemHolderManager(itemClickObserver, carouselParameters));
    }

    @Override
    public int getLayout() {
        return R.layout.home_feed_related_carousel;
    }

}
