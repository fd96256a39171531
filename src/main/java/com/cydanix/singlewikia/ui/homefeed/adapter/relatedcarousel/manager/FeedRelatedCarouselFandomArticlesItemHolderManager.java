/*
 * Provides the cells inside a related carousel, accepting only carousel items tagged
 * FANDOM_RELATED_ARTICLES and building their holders from the home_feed_related_item layout. The
 * click observer and parameters given at construction go unchanged to every holder it creates.
 * Cell sizes and the reported click item type therefore follow whichever carousel owns this
 * manager.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.manager;

import android.view.View;

import com.cydanix.api.model.homefeed.FeedCarouselType;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.adapter.FeedRelatedCarouselItem;
import com.cydanix.library.ui.homefeed.adapter.carousel.FeedCarouselParameters;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.viewholder.FeedRelatedCarouselItemViewHolder;

import rx.Observer;

public class FeedRelatedCarouselFandomArticlesItemHolderManager implements ViewHolderManager<FeedRelatedCarouselItem> {

    private Observer<FeedItemClickInfo> itemClickObserver;

    private FeedCarouselParameters parameters;

    public FeedRelatedCarouselFandomArticlesItemHolderManager(Observer<FeedItemClickInfo> itemClickObserver, FeedCarouselParameters parameters) {
        this.itemClickObserver = itemClickObserver;
        this.parameters = parameters;
    }

    @Override
    public boolean handles(Object item) {
        // Both checks are needed: the cast runs only once the item is known to be a
        // FeedRelatedCarouselItem, and items of any other carousel type are rejected even though
        // they share that class.
        return item instanceof FeedRelatedCarouselItem
            && FeedCarouselType.FANDOM_RELATED_ARTICLES.equals(((FeedRelatedCarouselItem) item).getType());
    }

    @Override
    public BaseViewHolder<FeedRelatedCarouselItem> createViewHolder(View view) {
        return new FeedRelatedCarouselItemViewHolder(view, parameters, itemClickObserver);
    }

    @Override
    public int getLayout() {
        return R.layout.home_feed_related_item;
    }

}
