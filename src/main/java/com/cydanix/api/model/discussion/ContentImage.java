package com.cydanix.api.model.discussion;

import java.io.Serializable;

/**
 * An image shown with a post or a photo: its URL, its size in pixels and an optional caption.
 */
public class ContentImage implements Serializable {

    private final String url;
    private final int width;
    private final int height;
    private final String caption;

    public ContentImage(String url, int width, int height, String caption) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.caption = caption;
    }

    public String getUrl() {
        return url;
    }
}
