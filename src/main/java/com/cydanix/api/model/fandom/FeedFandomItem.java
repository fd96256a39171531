/*
 * Holds one promoted feed row: its position, text fields and image URLs. It extends BaseFeedItem
 * rather than FeedItem, so it has no id and no equals of its own, and two rows count as equal only
 * when they are the same object.
 */
package com.cydanix.api.model.fandom;

import com.cydanix.api.model.homefeed.BaseFeedItem;

/**
 * A promoted row of the home feed, put at its position (1-based) among the feed items.
 */
public class FeedFandomItem extends BaseFeedItem {

    private int position;
    private String title;
    private String description;
    private String subheader;
    private String button;
    private String image;
    private String imageTablet;
    private String url;

    /**
     * Stores each argument as given with no null or range check, so a position below 1 or null
     * strings pass straight through to whatever reads the row.
     */
    public FeedFandomItem(int position, String title, String description, String subheader, String button,
                          String image, String imageTablet, String url) {
        this.position = position;
        this.title = title;
        this.description = description;
        this.subheader = subheader;
        this.button = button;
        this.image = image;
        this.imageTablet = imageTablet;
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSubheader() {
        return subheader;
    }

    public String getButton() {
        return button;
    }

    public String getImage() {
        return image;
    }

    public String getImageTablet() {
        return imageTablet;
    }

    public String getUrl() {
        return url;
    }
}
