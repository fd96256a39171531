/*
 * Walks the feed list once, copying it into a new list and adding a carousel of related wiki
 * articles after each fandom article that has any.
 */
package com.cydanix.library.ui.homefeed;

import com.cydanix.api.model.homefeed.BaseFeedItem;
import com.cydanix.api.model.homefeed.FeedCarouselWikiArticle;
import com.cydanix.api.model.homefeed.FeedFandomArticle;
import com.cydanix.api.model.homefeed.FeedWikiArticle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Puts a carousel of a fandom article's related wiki articles right after that article.
 */
public class FandomArticleRelatedItemsInjector implements RelatedItemsInjector {

    @Inject
    public FandomArticleRelatedItemsInjector() {
    }

    @Override
    public List<BaseFeedItem> inject(List<BaseFeedItem> items) {
        final List<BaseFeedItem> result = new ArrayList<>();
        // Order is kept: for [A, F, B] where F has two related articles, the result is [A, F,
        // carousel of 2, B].
        for (BaseFeedItem item : items) {
            result.add(item);
            if (item instanceof FeedFandomArticle) {
                final List<FeedWikiArticle> relatedArticles = ((FeedFandomArticle) item).getRelatedArticles();
                // A fandom article with an empty related list gets no carousel.
                if (!relatedArticles.isEmpty()) {
                    result.add(new FeedCarouselWikiArticle(relatedArticles));
                }
            }
        }
        // The input list is left unchanged; the caller gets the new list.
        return result;
    }
}
