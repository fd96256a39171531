package com.cydanix.singlewikia.ui.homefeed;

/**
 * Loads an image into the image cache ahead of its first display.
 */
public interface FeedImagePrefetcher {

    void prefetch(String url);
}
