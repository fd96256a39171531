/*
 * Renders a featured grid whose root view is itself a parallax header. bind hands the item list
 * and click observer to a grid adapter, then listens for the header's scroll offset. Each offset
 * goes to the shared offset observer and also sets how strongly the foreground overlay shows.
 * recycle releases the grid adapter and removes the listener, so a reused view stops reporting
 * offsets for its old item.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel;

import android.view.View;

import com.cydanix.api.model.homefeed.FeedFeaturedBigGrid;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.view.ParallaxHeader;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.singlewikia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedFeaturedBigGridHolderManager implements ViewHolderManager<FeedFeaturedBigGrid> {

    private final Observer<FeedItemClickInfo> feedItemClickInfoObserver;
    private final Observer<Integer> featuredHeaderOffsetListener;

    public FeedFeaturedBigGridHolderManager(Observer<FeedItemClickInfo> feedItemClickInfoObserver,
                                            Observer<Integer> featuredHeaderOffsetListener) {
        this.feedItemClickInfoObserver = feedItemClickInfoObserver;
        this.featuredHeaderOffsetListener = featuredHeaderOffsetListener;
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedFeaturedBigGrid;
    }

    @Override
    public BaseViewHolder<FeedFeaturedBigGrid> createViewHolder(View view) {
        return new FeedFeaturedBigGridViewHolder(view);
    }

    @Override
    public int getLayout() {
        return R.layout.home_feed_grid_portrait;
    }

    private class FeedFeaturedBigGridViewHolder extends BaseViewHolder<FeedFeaturedBigGrid> {

        /**
         * Foreground alpha at offset zero. It falls in a straight line as the header scrolls.
         */
        private static final float FADE_MAX_ALPHA = 0.6f;
        private final HomeFeedGridAdapter adapter;
        private final ParallaxHeader parallaxHeader;
        private final View gridForeground;

        public FeedFeaturedBigGridViewHolder(@NotNull View itemView) {
            super(itemView);
            // One grid adapter is built per holder and filled again with each bound item's list.
            adapter = new HomeFeedGridAdapter(itemView.getContext());
            // The root item view must be a ParallaxHeader, or this cast throws.
            parallaxHeader = (ParallaxHeader) itemView;
            gridForeground = itemView.findViewById(R.id.grid_foreground);
        }

        @Override
        public void bind(@NotNull FeedFeaturedBigGrid item) {
            List<FeedItem> moduleItems = item.getItems();
            adapter.initViews(itemView, moduleItems, feedItemClickInfoObserver);

            parallaxHeader.setOnOffsetChangedListener(new ParallaxHeader.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(int offset) {
                    featuredHeaderOffsetListener.onNext(offset);

                    // Alpha is 0.6 × (1 − offset / height). An offset of 100 on a 400 px header
                    // fades by 0.15, leaving alpha 0.45. When the offset equals the height, the
                    // overlay is fully transparent.
                    float fadePercentage = offset * FADE_MAX_ALPHA / parallaxHeader.getHeight();
                    float fadeAlpha = FADE_MAX_ALPHA - fadePercentage;
                    gridForeground.setAlpha(fadeAlpha);
                }
            });
        }

        @Override
        public void recycle() {
            adapter.recycle();
            // Removing the listener keeps a recycled view from pushing offsets into the shared
            // observer.
            parallaxHeader.setOnOffsetChangedListener(null);
        }
    }
}
