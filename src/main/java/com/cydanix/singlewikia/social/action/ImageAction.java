/*
 * Carries what the lightbox needs for one post image: the post id, the image URL and its size as
 * given by the post.
 */
package com.cydanix.singlewikia.social.action;

/**
 * Opens the post's image in the lightbox.
 */
public class ImageAction implements Action {

    private final String postId;
    private final String imageUrl;
    /**
     * Width and height are copied from the post's image data and not checked, so zero or negative
     * values pass through unchanged.
     */
    private final int imageWidth;
    private final int imageHeight;

    public ImageAction(String postId, String imageUrl, int imageWidth, int imageHeight) {
        this.postId = postId;
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public String getPostId() {
        return postId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
