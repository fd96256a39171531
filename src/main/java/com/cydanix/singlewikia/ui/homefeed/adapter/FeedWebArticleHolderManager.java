/*
 * Renders web articles not attributed to Twitter, the exact complement of
 * FeedTwitterHolderManager's check. It puts the attribution in the content-type line and shows the
 * title as plain text.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.text.Html;
import android.view.View;

import com.cydanix.api.model.homefeed.FeedWebArticle;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedWebArticleHolderManager extends BaseFeedItemHolderManager {

    public FeedWebArticleHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver,
                                       @NotNull ModuleDataProvider moduleDataProvider) {
        super(itemClickObserver, moduleDataProvider);
    }

    @Override
    public boolean handles(Object data) {
        return data instanceof FeedWebArticle && !((FeedWebArticle) data).isTwitterAttribution();
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FandomWebArticleViewHolder(view);
    }

    private class FandomWebArticleViewHolder extends FeedItemViewHolder<FeedWebArticle> {

        private FandomWebArticleViewHolder(@NotNull View view) {
            super(view, itemClickObserver, moduleDataProvider);
        }

        @Override
        public void bind(@NotNull FeedWebArticle feedItem) {
            // The two fields below are written after the shared binding, so their values are the
            // last ones set on each bind.
            super.bind(feedItem);
            contentType.setText(feedItem.getAttribution());
            // `Html.fromHtml` decodes entities and drops tags, and `toString` discards any styling
            // spans. For example, "Tom &amp; Jerry" displays as "Tom & Jerry".
            title.setText(Html.fromHtml(feedItem.getTitle()).toString());
        }

        @Override
        public FeedItemType getFeedItemType() {
            // The same type the Twitter holder reports, so both kinds of web article share one
            // feed item type.
            return FeedItemType.WEB_ARTICLE;
        }
    }
}
