package com.cydanix.api.model.homefeed;

import java.util.Date;

/**
 * The one article related to a clicked photo. Not a FeedWikiArticle, so that its own holder takes it.
 */
public class FeedPhotoWikiArticle extends FeedItem {

    public FeedPhotoWikiArticle(String id, String url, String title, String imageUrl, Date modificationDate,
                                String description, ProfileData profileData) {
        super(id, url, title, imageUrl, modificationDate, description, profileData);
    }
}
