/*
 * Models a discussion post with its author and optional image as nested Author and Image objects.
 * Getters return the stored fields unchanged, except the creation date, which is turned from its
 * stored seconds into a Date on each call.
 */
package com.cydanix.api.model.discussion;

import java.util.Date;

/**
 * A discussion post as the discussions service sends it. upvoted tells whether the user the
 * request named has upvoted it; image and link are optional.
 */
public class Post {

    private String id;
    private String threadId;
    private String title;
    private String text;
    private Author author;
    /**
     * Epoch seconds.
     */
    private long creationDate;
    private int upvoteCount;
    private boolean upvoted;
    private Image image;
    private String link;

    public String getId() {
        return id;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Author getAuthor() {
        return author;
    }

    /**
     * Multiplies by 1000L so the product is computed as long milliseconds; e.g. 1500000000 gives
     * 1500000000000 ms. Each call returns a new Date, and an unset value of 0 gives the start of
     * the epoch.
     */
    public Date getCreationDate() {
        return new Date(creationDate * 1000L);
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public boolean isUpvoted() {
        return upvoted;
    }

    public Image getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public static class Author {

        private String id;
        private String name;
        private String avatarUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }

    /**
     * Width and height in pixels travel with the URL, so the image's shape is known before it
     * loads.
     */
    public static class Image {

        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
