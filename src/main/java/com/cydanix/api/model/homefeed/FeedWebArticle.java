/*
 * A card for an article from another site, keeping its attribution so that the label can be shown
 * and tested.
 */
package com.cydanix.api.model.homefeed;

import java.util.Date;

/**
 * An article of another site, shown with its source (the attribution) as its label.
 */
public class FeedWebArticle extends FeedItem {

    private static final String TWITTER = "Twitter";

    private final String attribution;

    public FeedWebArticle(String id, String url, String title, String imageUrl, Date modificationDate,
                          String description, ProfileData profileData, String attribution) {
        super(id, url, title, imageUrl, modificationDate, description, profileData);
        this.attribution = attribution;
    }

    public String getAttribution() {
        return attribution;
    }

    public boolean isTwitterAttribution() {
        // Called on the constant, so a null attribution gives false; case is ignored, so "twitter"
        // also matches.
        return TWITTER.equalsIgnoreCase(attribution);
    }
}
