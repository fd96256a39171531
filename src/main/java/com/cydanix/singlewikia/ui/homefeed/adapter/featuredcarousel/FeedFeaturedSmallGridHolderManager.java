/*
 * Renders the landscape featured grid, whose root view is itself a parallax header. bind passes
 * the items and click observer to a grid adapter kept for the life of the holder, then listens for
 * header offsets. Each offset goes to the shared offset observer and sets the foreground's alpha.
 * recycle releases the adapter and detaches the listener so a reused view reports nothing for its
 * previous item.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel;

import android.view.View;

import com.cydanix.api.model.homefeed.FeedFeaturedSmallGrid;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.view.ParallaxHeader;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.singlewikia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedFeaturedSmallGridHolderManager implements ViewHolderManager<FeedFeaturedSmallGrid> {

    private final Observer<FeedItemClickInfo> feedItemClickInfoObserver;
    private final Observer<Integer> featuredHeaderOffsetListener;

    public FeedFeaturedSmallGridHolderManager(Observer<FeedItemClickInfo> feedItemClickInfoObserver,
                                              Observer<Integer> featuredHeaderOffsetListener) {
        this.feedItemClickInfoObserver = feedItemClickInfoObserver;
        this.featuredHeaderOffsetListener = featuredHeaderOffsetListener;
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedFeaturedSmallGrid;
    }

    @Override
    public BaseViewHolder<FeedFeaturedSmallGrid> createViewHolder(View view) {
        return new FeedFeaturedSmallGridViewHolder(view);
    }

    @Override
    public int getLayout() {
        return R.layout.home_feed_grid_landscape;
    }

    private class FeedFeaturedSmallGridViewHolder extends BaseViewHolder<FeedFeaturedSmallGrid> {

        /**
         * Foreground alpha when the header is not scrolled. It drops toward 0 as the offset grows
         * toward the header height.
         */
        private static final float FADE_MAX_ALPHA = 0.6f;
        private final HomeFeedGridAdapter adapter;
        private final ParallaxHeader parallaxHeader;
        private final View gridForeground;

        public FeedFeaturedSmallGridViewHolder(@NotNull View itemView) {
            super(itemView);
            adapter = new HomeFeedGridAdapter(itemView.getContext());
            // The inflated root must itself be a ParallaxHeader, or this cast throws.
            parallaxHeader = (ParallaxHeader) itemView;
            gridForeground = itemView.findViewById(R.id.grid_foreground);
        }

        @Override
        public void bind(FeedFeaturedSmallGrid item) {
            List<FeedItem> items = item.getItems();
            // The same adapter instance is re-initialised with the new list on each bind.
            adapter.initViews(itemView, items, feedItemClickInfoObserver);

            parallaxHeader.setOnOffsetChangedListener(new ParallaxHeader.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(int offset) {
                    featuredHeaderOffsetListener.onNext(offset);

                    // The fade is proportional to offset over height. For example, an offset of 50
                    // on a 300 px header gives 0.1, so alpha is 0.5. An offset equal to the height
                    // gives alpha 0.
                    float fadePercentage = offset * FADE_MAX_ALPHA / parallaxHeader.getHeight();
                    float fadeAlpha = FADE_MAX_ALPHA - fadePercentage;
                    gridForeground.setAlpha(fadeAlpha);
                }
            });
        }

        @Override
        public void recycle() {
            adapter.recycle();
            // Detaching the listener stops a recycled view from sending offsets for its old item.
            parallaxHeader.setOnOffsetChangedListener(null);
        }
    }
}
