/*
 * Mirrors the content service's JSON as public fields grouped in nested classes: a content with
 * its metadata, authors and related articles, plus related content that wraps further contents.
 * The two date getters share one private helper that converts the stored value to a Date.
 */
package com.cydanix.api.model.homefeed;

import java.util.Date;

/**
 * One item of the content feed as the content service sends it. HomeFeedRequest maps it to a
 * FeedItem by its content type. Dates are epoch seconds.
 */
public class FeedItemDTO {

    public Content content;
    public RelatedContent relatedContent;

    public static class Content {
        public String id;
        public String url;
        public String title;
        public String image;
        public String contentType;
        /**
         * A Long rather than a long, so an absent value stays null and maps to a null Date instead
         * of the epoch start.
         */
        public Long modificationDate;
        public ContentMetadata contentMetadata;
        public Author[] authors;
        public Article[] relatedArticles;

        public Date getModificationDate() {
            return toDate(modificationDate);
        }
    }

    public static class ContentMetadata {
        public String itemAbstract;
        public String description;
        public String category;
        public Long creationDate;
        public String authorId;
        public String authorName;
        public String authorAvatarUrl;
        public String lastEditorUsername;
        /**
         * Primitive ints, so an absent width or height reads as 0.
         */
        public int width;
        public int height;
        public String uploaderUserId;
        public String uploader;
        public String uploaderAvatar;
        public String duration;
        public String videoProvider;
        public String videoId;

        public Date getCreationDate() {
            return toDate(creationDate);
        }
    }

    public static class Author {
        public String externalUserId;
        public String username;
        public String userType;
        public Avatar avatar;
    }

    public static class Avatar {
        public String src;
    }

    public static class Article {
        public String title;
        public String url;
        public String image;
    }

    public static class RelatedContent {
        /**
         * Each related wiki article arrives wrapped in its own object holding a Content of the
         * same shape as the main item.
         */
        public ContentWrapper[] wikiArticles;
    }

    public static class ContentWrapper {
        public Content content;
    }

    private static Date toDate(Long epochSeconds) {
        // Multiplies in long arithmetic by 1000L; e.g. 1600000000 becomes 1600000000000 ms. Null
        // in gives null out.
        return epochSeconds != null ? new Date(epochSeconds * 1000L) : null;
    }
}
