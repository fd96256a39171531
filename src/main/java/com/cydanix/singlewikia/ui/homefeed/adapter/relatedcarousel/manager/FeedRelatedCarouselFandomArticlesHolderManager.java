/*
 * Provides the outer feed-list cell for carousels whose model is a FeedCarouselWikiArticle. It
 * reports which items it takes and which layout to inflate, and it builds a horizontal-carousel
 * holder for each inflated view. Each holder gets its own parameters object, which the carousel
 * holder and the inner item manager share, so the title, the sizes and the click item type stay
 * consistent.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.manager;

import android.view.View;

import com.cydanix.api.model.homefeed.FeedCarousel;
import com.cydanix.api.model.homefeed.FeedCarouselWikiArticle;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.parameters.FeedRelatedCarouselFandomArticlesParameters;
import com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.viewholder.FeedRelatedCarouselViewHolder;

import rx.Observer;

public class FeedRelatedCarouselFandomArticlesHolderManager implements ViewHolderManager<FeedCarousel> {

    /**
     * Passed through to every inner item holder, so clicks from all carousels built here reach
     * this one observer.
     */
    private final Observer<FeedItemClickInfo> itemClickObserver;

    public FeedRelatedCarouselFandomArticlesHolderManager(Observer<FeedItemClickInfo> itemClickObserver) {
        this.itemClickObserver = itemClickObserver;
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedCarouselWikiArticle;
    }

    @Override
    public BaseViewHolder<FeedCarousel> createViewHolder(View view) {
        FeedRelatedCarouselFandomArticlesParameters carouselParameters = new FeedRelatedCarouselFandomArticlesParameters();
        return new FeedRelatedCarouselViewHolder(view, carouselParameters, new FeedRelatedCarouselFandomArticlesItemHolderManager(itemClickObserver, carouselParameters));
    }

    @Override
    public int getLayout() {
        return R.layout.home_feed_related_carousel;
    }

}
