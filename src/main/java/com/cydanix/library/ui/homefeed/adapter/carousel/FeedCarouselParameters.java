package com.cydanix.library.ui.homefeed.adapter.carousel;

import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;

import com.cydanix.library.ui.homefeed.FeedItemType;

/**
 * Fixed settings of a related carousel: the type its clicks report, its title and its sizes.
 */
public interface FeedCarouselParameters {

    FeedItemType getFeedItemType();

    @StringRes
    int getCarouselTitle();

    @DimenRes
    int getCarouselTitleSize();

    @DimenRes
    int getImageSize();

    @DimenRes
    int getItemTitleSize();

    boolean isItemTitleVisible();
}
