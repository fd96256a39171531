/*
 * Renders Fandom article feed items. The manager claims FeedFandomArticle objects, and its holder
 * runs the shared card binding and then shows a published date.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.view.View;

import com.cydanix.api.model.homefeed.FeedFandomArticle;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.utils.StringUtils;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedFandomArticleHolderManager extends BaseFeedItemHolderManager {

    public FeedFandomArticleHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver,
                                          @NotNull ModuleDataProvider moduleDataProvider) {
        super(itemClickObserver, moduleDataProvider);
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedFandomArticle;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FandomArticleViewViewHolder(view);
    }

    private class FandomArticleViewViewHolder extends FeedItemViewHolder<FeedFandomArticle> {

        private FandomArticleViewViewHolder(@Nonnull View itemView) {
            // The click observer and data provider come from the enclosing manager, so each holder
            // it creates reports clicks to the same observer.
            super(itemView, FeedFandomArticleHolderManager.this.itemClickObserver,
                    FeedFandomArticleHolderManager.this.moduleDataProvider);
        }

        @Override
        public void bind(@Nonnull FeedFandomArticle feedFandomArticle) {
            super.bind(feedFandomArticle);

            // The relative time is built from the modification date only, and no creation date is
            // read for articles. This text overwrites whatever the base binding put in
            // creationDate.
            String publishedDateFormat = itemView.getContext().getString(R.string.published_date);
            creationDate.setText(String.format(publishedDateFormat,
                    StringUtils.getRelativeTimeSpanString(itemView.getContext(), feedFandomArticle.getModificationDate())));
        }

        /**
         * Tags every click from this holder as a Fandom article in FeedItemClickInfo.
         */
        @Override
        public FeedItemType getFeedItemType() {
            return FeedItemType.FANDOM_ARTICLE;
        }
    }

}
