package com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer of the featured carousel. While a page slides, its image moves at half the
 * page's speed, so the image lags behind the page's texts. Pages are HomeFeedFeaturedViews, as
 * HomeFeedCarouselAdapter creates them.
 */
public class HomeFeedCarouselTransformer implements ViewPager.PageTransformer {

    private static final float IMAGE_PARALLAX_FACTOR = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is 0 for the page in view, -1 and 1 for the pages just left and right of it.
        // Pages further away are off screen and keep their image in place.
        float clampedPosition = Math.max(-1f, Math.min(1f, position));
        ((HomeFeedFeaturedView) page).getImage()
                .setTranslationX(-clampedPosition * page.getWidth() * IMAGE_PARALLAX_FACTOR);
    }
}
