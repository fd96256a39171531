/*
 * A wiki article card with only the shared FeedItem fields; FeedFandomArticle holds a list of
 * these as its related articles.
 */
package com.cydanix.api.model.homefeed;

import java.util.Date;

public class FeedWikiArticle extends FeedItem {

    public FeedWikiArticle(String id, String url, String title, String imageUrl, Date modificationDate,
                           String description, ProfileData profileData) {
        super(id, url, title, imageUrl, modificationDate, description, profileData);
    }
}
