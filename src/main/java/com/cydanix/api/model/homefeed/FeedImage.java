/*
 * A photo card: the image URL and its pixel size plus the articles it appears in, with the shared
 * FeedItem fields.
 */
package com.cydanix.api.model.homefeed;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A wiki photo, with the articles it appears in (an empty list for none).
 */
public class FeedImage extends FeedItem {

    private final int imageWidth;
    private final int imageHeight;
    private final List<RelatedArticle> relatedArticles;

    public FeedImage(String id, String url, String imageUrl, int imageWidth, int imageHeight, Date modificationDate,
                     ProfileData profileData, List<RelatedArticle> relatedArticles) {
        // Title and description are passed as null, so getTitle and getDescription of a photo
        // return null.
        super(id, url, null, imageUrl, modificationDate, null, profileData);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // A null list is replaced by an empty immutable list, which hasRelatedArticles relies on.
        this.relatedArticles = relatedArticles != null ? relatedArticles : Collections.<RelatedArticle>emptyList();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public List<RelatedArticle> getRelatedArticles() {
        return relatedArticles;
    }

    public boolean hasRelatedArticles() {
        return !relatedArticles.isEmpty();
    }

    public RelatedArticle getFirstRelatedArticle() {
        // Throws IndexOutOfBoundsException when the list is empty, so call hasRelatedArticles
        // first.
        return relatedArticles.get(0);
    }
}
