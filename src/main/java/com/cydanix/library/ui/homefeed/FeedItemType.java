/*
 * The kinds of feed items, each with a lowercase label that getTrackingType returns;
 * HomeFeedPresenter picks which screen to open by this type.
 */
package com.cydanix.library.ui.homefeed;

public enum FeedItemType {
    FANDOM_ARTICLE("fandom article"),
    WEB_ARTICLE("web article"),
    DISCUSSION_THREAD("discussion thread"),
    WIKI_ARTICLE("wiki article"),
    PHOTO_WIKI_ARTICLE("photo wiki article"),
    WIKI_PHOTO("wiki photo"),
    WIKI_VIDEO("wiki video");

    private final String trackingType;

    FeedItemType(String trackingType) {
        this.trackingType = trackingType;
    }

    public String getTrackingType() {
        return trackingType;
    }
}
