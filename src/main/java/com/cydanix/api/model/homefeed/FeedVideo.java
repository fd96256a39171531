/*
 * A video card: the shared FeedItem fields plus a duration, a video provider and a video id, each
 * stored as passed.
 */
package com.cydanix.api.model.homefeed;

import java.util.Date;

public class FeedVideo extends FeedItem {

    private final String duration;
    private final String videoProvider;
    private final String videoId;

    public FeedVideo(String id, String url, String title, String imageUrl, Date modificationDate, String description,
                     ProfileData profileData, String duration, String videoProvider, String videoId) {
        super(id, url, title, imageUrl, modificationDate, description, profileData);
        // The duration is kept as text and never parsed here, so nothing enforces its format.
        this.duration = duration;
        this.videoProvider = videoProvider;
        this.videoId = videoId;
    }

    /**
     * The length as "hh:mm:ss", or null.
     */
    public String getDuration() {
        return duration;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public String getVideoId() {
        return videoId;
    }
}
