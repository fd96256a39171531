/*
 * A feed card for a discussion thread: the shared FeedItem fields plus a category and a creation
 * date kept apart from the modification date. Both extras are stored as passed, so either may be
 * null.
 */
package com.cydanix.api.model.homefeed;

import java.util.Date;

public class FeedDiscussionThread extends FeedItem {

    private final String category;
    private final Date creationDate;

    public FeedDiscussionThread(String id, String url, String title, String imageUrl, Date modificationDate,
                                String description, String category, ProfileData profileData, Date creationDate) {
        super(id, url, title, imageUrl, modificationDate, description, profileData);
        this.category = category;
        this.creationDate = creationDate;
    }

    public String getCategory() {
        return category;
    }

    public Date getCreationDate() {
        return creationDate;
    }
}
