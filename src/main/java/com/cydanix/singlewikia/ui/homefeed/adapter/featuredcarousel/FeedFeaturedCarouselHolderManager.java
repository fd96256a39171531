/*
 * Shows featured items as a paged carousel inside a parallax header. The portrait or landscape
 * layout is chosen from the orientation at the moment getLayout is called. bind gives the pager a
 * fresh adapter built from the item list, the click observer and a subject of header-offset
 * fractions. It then listens to the header: each offset goes to the shared offset observer, its
 * height fraction is pushed to that subject, and the foreground overlay fades. The page shown is
 * saved on recycle and restored on the next bind.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydanix.api.model.homefeed.FeedFeaturedCarousel;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.view.ParallaxHeader;
import com.cydanix.commons.view.circlepageindicator.CirclePageIndicator;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.singlewikia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observer;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class FeedFeaturedCarouselHolderManager
        implements ViewHolderManager<FeedFeaturedCarousel> {

    private final Resources resources;
    private final Observer<FeedItemClickInfo> feedItemClickInfoObserver;
    private final Observer<Integer> featuredHeaderOffsetListener;

    public FeedFeaturedCarouselHolderManager(Resources resources,
                                             Observer<FeedItemClickInfo> feedItemClickInfoObserver,
                                             Observer<Integer> featuredHeaderOffsetListener) {
        this.resources = resources;
        this.feedItemClickInfoObserver = feedItemClickInfoObserver;
        this.featuredHeaderOffsetListener = featuredHeaderOffsetListener;
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedFeaturedCarousel;
    }

    @Override
    public int getLayout() {
        // Orientation is read from the Resources given at construction on every call, so it
        // reflects their configuration at that time.
        boolean isPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return isPortrait ? R.layout.home_feed_carousel_portrait : R.layout.home_feed_carousel_landscape;
    }

    @Override
    public BaseViewHolder<FeedFeaturedCarousel> createViewHolder(View view) {
        return new FeedFeaturedCarouselViewHolder(view);
    }

    private class FeedFeaturedCarouselViewHolder extends BaseViewHolder<FeedFeaturedCarousel> {

        private static final float FADE_MAX_ALPHA = 0.6f;

        private final ViewPager viewPager;
        private final CirclePageIndicator circlePageIndicator;
        private final ParallaxHeader featuredHeader;
        private final View carouselForeground;
        /**
         * Page restored on bind. It starts at 0 and is updated only in recycle.
         */
        private int currentPage = 0;
        /**
         * A BehaviorSubject replays its latest offset fraction to each new subscriber, so a later
         * subscriber still gets the current header position. It lives for the whole life of the
         * holder and is never completed.
         */
        private final BehaviorSubject<Float> headerOffsetSubject = BehaviorSubject.create();

        public FeedFeaturedCarouselViewHolder(@NotNull View itemView) {
            super(itemView);

            viewPager = (ViewPager) itemView.findViewById(R.id.home_feed_carousel_pager);
            circlePageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.home_feed_carousel_indicator);
            featuredHeader = (ParallaxHeader) itemView.findViewById(R.id.featured_header);
            carouselForeground = itemView.findViewById(R.id.carousel_foreground);

            // Attached once per holder, in the constructor, rather than on every bind.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // stop listening once the user starts dragging
                        viewPager.removeOnPageChangeListener(this);
                    }
                }
            });
        }

        @Override
        public void bind(FeedFeaturedCarousel item) {
            List<FeedItem> moduleItems = item.getItems();
            // A new adapter is created on every bind. The indicator is attached after the adapter
            // so it follows the new page count.
            viewPager.setAdapter(
                    new HomeFeedCarouselAdapter(itemView.getContext(), moduleItems, feedItemClickInfoObserver,
                            headerOffsetSubject));
            viewPager.setPageTransformer(false, new HomeFeedCarouselTransformer());
            circlePageIndicator.setViewPager(viewPager);

            featuredHeader.setOnOffsetChangedListener(new ParallaxHeader.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(int offset) {
                    featuredHeaderOffsetListener.onNext(offset);
                    // Turns the offset into a fraction of the header height. For example, an
                    // offset of 100 on a 400 px header gives 0.25, which is pushed to the subject
                    // and makes the foreground alpha 0.6 − 0.15 = 0.45.
                    float offsetPercentage = (float) offset / featuredHeader.getHeight();
                    headerOffsetSubject.onNext(offsetPercentage);
                    carouselForeground.setAlpha(FADE_MAX_ALPHA - (offsetPercentage * FADE_MAX_ALPHA));
                }
            });

            // Runs after the adapter is set, so the saved page index applies to the new adapter's
            // pages.
            viewPager.setCurrentItem(currentPage);
        }

        @NonNull
        private Func1<Void, Integer> getCarouselNextPage() {
            return new Func1<Void, Integer>() {
                @Override
                public Integer call(Void aVoid) {
                    Integer currentItem = viewPager.getCurrentItem();
                    Integer endIndex = viewPager.getAdapter().getCount() - 1;
                    return currentItem.equals(endIndex) ? 0 : currentItem + 1;
                }
            };
        }

        @Override
        public void recycle() {
            featuredHeader.setOnOffsetChangedListener(null);
            // The saved page belongs to the holder, not to the item. Whatever carousel next binds
            // to this holder starts on that page.
            currentPage = viewPager.getCurrentItem();
        }
    }
}
