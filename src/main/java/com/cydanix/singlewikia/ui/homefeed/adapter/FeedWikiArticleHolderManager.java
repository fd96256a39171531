/*
 * Renders FeedWikiArticle items, adding an edited-date line on top of the shared
 * FeedItemViewHolder binding.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.view.View;

import com.cydanix.api.model.homefeed.FeedWikiArticle;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.utils.StringUtils;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedWikiArticleHolderManager extends BaseFeedItemHolderManager {

    public FeedWikiArticleHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver,
                                        @NotNull ModuleDataProvider moduleDataProvider) {
        super(itemClickObserver, moduleDataProvider);
    }

    @Override
    public boolean handles(Object data) {
        // A plain instance check with no further condition, unlike the web-article managers, which
        // also test the attribution.
        return data instanceof FeedWikiArticle;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FeedWikiArticleViewViewHolder(view);
    }

    private class FeedWikiArticleViewViewHolder extends FeedItemViewHolder<FeedWikiArticle> {

        private FeedWikiArticleViewViewHolder(@Nonnull View view) {
            super(view, itemClickObserver, moduleDataProvider);
        }

        @Override
        public void bind(@Nonnull FeedWikiArticle feedItem) {
            super.bind(feedItem);
            // This follows the video holder's pattern but uses the edited-date template. Because
            // it runs after `super.bind`, it sets the final `creationDate` text. The template's
            // placeholder receives a relative time span built from the modification date.
            String dateTemplate = itemView.getContext().getString(R.string.edited_date);
            creationDate.setText(String.format(dateTemplate,
                    StringUtils.getRelativeTimeSpanString(itemView.getContext(), feedItem.getModificationDate())));
        }

        @Override
        public FeedItemType getFeedItemType() {
            // Plain wiki articles report WIKI_ARTICLE, while the photo holder reports
            // PHOTO_WIKI_ARTICLE.
            return FeedItemType.WIKI_ARTICLE;
        }
    }
}
