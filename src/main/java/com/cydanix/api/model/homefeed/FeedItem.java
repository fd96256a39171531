/*
 * The common base of feed cards: it holds the fields every card shares, and each subclass adds its
 * own and calls this constructor. Identity rests on the id alone, so two cards of one class with
 * equal ids match even if their titles or dates differ.
 */
package com.cydanix.api.model.homefeed;

import java.util.Date;

/**
 * A card of the content feed. Two items of the same kind are equal when their ids are.
 */
public abstract class FeedItem extends BaseFeedItem {

    private final String id;
    private final String url;
    private final String title;
    private final String imageUrl;
    private final Date modificationDate;
    private final String description;
    private final ProfileData profileData;

    protected FeedItem(String id, String url, String title, String imageUrl, Date modificationDate,
                       String description, ProfileData profileData) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
        this.modificationDate = modificationDate;
        this.description = description;
        this.profileData = profileData;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public String getDescription() {
        return description;
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    @Override
    public boolean equals(Object o) {
        // The getClass comparison, unlike instanceof, keeps equals symmetric across subclasses: a
        // FeedVideo never equals a FeedWikiArticle with the same id. Objects.equal treats two null
        // ids as equal.
        return o != null && o.getClass() == getClass() && com.google.common.base.Objects.equal(id, ((FeedItem) o).id);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, which agrees with equals treating all null-id items of one class
        // as equal.
        return id != null ? id.hashCode() : 0;
    }
}
