/*
 * A small value object for an article a photo is linked to. Its three strings are final, so its
 * equality and hash cannot change once it is built.
 */
package com.cydanix.api.model.homefeed;

import com.google.common.base.Objects;

/**
 * An article a feed image appears in. Equal by its values, so its hash is stable.
 */
public class RelatedArticle {

    private final String title;
    private final String url;
    private final String image;

    public RelatedArticle(String title, String url, String image) {
        this.title = title;
        this.url = url;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null and, unlike FeedItem's getClass check, accepts a subclass.
        if (!(o instanceof RelatedArticle)) {
            return false;
        }
        final RelatedArticle that = (RelatedArticle) o;
        // Objects.equal treats two nulls as equal, so articles with missing fields still compare
        // by the rest.
        return Objects.equal(title, that.title) && Objects.equal(url, that.url) && Objects.equal(image, that.image);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hashCode(title, url, image);
    }
}
