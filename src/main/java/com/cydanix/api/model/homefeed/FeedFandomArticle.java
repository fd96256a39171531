/*
 * A fandom article card that carries its related wiki articles beside the shared FeedItem fields.
 */
package com.cydanix.api.model.homefeed;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FeedFandomArticle extends FeedItem {

    private final List<FeedWikiArticle> relatedArticles;

    public FeedFandomArticle(String id, String url, String title, String imageUrl, Date modificationDate,
                             String description, ProfileData profileData, List<FeedWikiArticle> relatedArticles) {
        super(id, url, title, imageUrl, modificationDate, description, profileData);
        // A null list becomes an empty immutable list; a non-null list is kept as given, not
        // copied, so later changes to it show here.
        this.relatedArticles = relatedArticles != null ? relatedArticles : Collections.<FeedWikiArticle>emptyList();
    }

    /**
     * The related wiki articles; empty when there are none.
     */
    public List<FeedWikiArticle> getRelatedArticles() {
        return relatedArticles;
    }
}
