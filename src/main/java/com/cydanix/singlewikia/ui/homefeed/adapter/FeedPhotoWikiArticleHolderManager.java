/*
 * Turns FeedPhotoWikiArticle feed entries into cards. `handles` claims them by an instance check,
 * and `createViewHolder` wraps the inflated view in the inner holder. That holder builds on the
 * shared FeedItemViewHolder, skips profile data and loads the photo sized to the width given at
 * construction. The width is shared by every holder this manager creates.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedPhotoWikiArticle;
import com.cydanix.api.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedPhotoWikiArticleHolderManager extends BaseFeedItemHolderManager {

    /**
     * Width asked of Vignette when an image URL is rewritten; it plays no part when the URL is
     * loaded unchanged.
     */
    private final int itemWidth;

    public FeedPhotoWikiArticleHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver,
                                             @NotNull ModuleDataProvider moduleDataProvider,
                                             int itemWidth) {
        super(itemClickObserver, moduleDataProvider);
        this.itemWidth = itemWidth;
    }

    @Override
    public boolean handles(Object data) {
        return data instanceof FeedPhotoWikiArticle;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FeedPhotoWikiArticleViewViewHolder(view);
    }

    private class FeedPhotoWikiArticleViewViewHolder extends FeedItemViewHolder<FeedPhotoWikiArticle> {

        private FeedPhotoWikiArticleViewViewHolder(@Nonnull View view) {
            super(view, itemClickObserver, moduleDataProvider);
        }

        @Override
        protected boolean shouldBindProfileData(FeedItem item) {
            // Returns false for every item, so the base holder's profile-data check never passes
            // for photo articles.
            return false;
        }

        @Override
        public FeedItemType getFeedItemType() {
            return FeedItemType.PHOTO_WIKI_ARTICLE;
        }

        @Override
        protected void loadImage(Context context, FeedPhotoWikiArticle feedItem) {
            // A null or empty URL returns before Glide is called, so no load and no placeholder is
            // set for that bind.
            if (Strings.isNullOrEmpty(feedItem.getImageUrl())) {
                return;
            }

            // Vignette URLs are rewritten to ask for a scale-to-width rendition at `itemWidth`; an
            // `itemWidth` of 540 gives `size(540, 0)`. Any other URL is loaded as given.
            String imageUrl = Vignette.isVignette(feedItem.getImageUrl())
                    ? new Vignette(feedItem.getImageUrl())
                    .mode(Vignette.VignetteMode.SCALE_TO_WIDTH)
                    .size(itemWidth, 0)
                    .getUrl()
                    : feedItem.getImageUrl();

            // The color resource shows until the image arrives, and `centerCrop` fills the image
            // view, cropping whatever overflows.
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.color.wikia_color_2)
                    .centerCrop()
                    .into(image);
        }
    }
}
